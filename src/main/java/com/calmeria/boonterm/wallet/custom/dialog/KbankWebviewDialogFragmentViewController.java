package com.calmeria.boonterm.wallet.custom.dialog;

import android.os.Bundle;

/**
 * The bank-registration page that AddMoneyActivity opens with the link of the regisKbank reply.
 * It is the web view dialog; its own binding fills the inherited view fields.
 */
public class KbankWebviewDialogFragmentViewController extends WebviewDialogFragmentViewController {

    public static KbankWebviewDialogFragmentViewController newInstance(String title, String url) {
        KbankWebviewDialogFragmentViewController fragment = new KbankWebviewDialogFragmentViewController();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
