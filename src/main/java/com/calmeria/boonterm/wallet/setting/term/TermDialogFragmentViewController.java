package com.calmeria.boonterm.wallet.setting.term;

import android.os.Bundle;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.dialog.WebviewDialogFragmentViewController;

/**
 * Terms, policy and consent pages in the full-screen web dialog. Note that here the url comes
 * first and the title second.
 */
public class TermDialogFragmentViewController extends WebviewDialogFragmentViewController {

    /**
     * The terms and conditions page, under the terms title.
     */
    public static TermDialogFragmentViewController newInstance(String url) {
        return newInstance(url, MyApplication.getAppContext().getString(R.string.text_menu_term));
    }

    public static TermDialogFragmentViewController newInstance(String url, String title) {
        TermDialogFragmentViewController fragment = new TermDialogFragmentViewController();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
