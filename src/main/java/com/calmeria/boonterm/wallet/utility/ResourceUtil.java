/*
 * Declares an empty class with no fields or methods.
 */
package com.calmeria.boonterm.wallet.utility;

public class ResourceUtil {
}
