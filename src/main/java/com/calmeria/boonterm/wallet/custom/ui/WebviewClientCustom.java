/*
 * Subclass of WebViewClient that overrides nothing, so it behaves like the base client.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.webkit.WebViewClient;

public class WebviewClientCustom  extends WebViewClient {
}
