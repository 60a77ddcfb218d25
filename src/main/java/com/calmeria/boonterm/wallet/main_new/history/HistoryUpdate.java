/*
 * Declares an empty public class with no fields or methods.
 */
package com.calmeria.boonterm.wallet.main_new.history;

public class HistoryUpdate {
}
