package com.calmeria.boonterm.wallet.setting.faq;

import android.os.Bundle;

import com.calmeria.boonterm.wallet.custom.dialog.WebviewDialogFragmentViewController;

/**
 * Help pages (FAQ, PromptPay how-to and FAQ) from the web info addresses, in the full-screen web
 * dialog under the given title.
 */
public class FaqDialogFragmentViewController extends WebviewDialogFragmentViewController {

    public static FaqDialogFragmentViewController newInstance(String title, String url) {
        FaqDialogFragmentViewController fragment = new FaqDialogFragmentViewController();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
