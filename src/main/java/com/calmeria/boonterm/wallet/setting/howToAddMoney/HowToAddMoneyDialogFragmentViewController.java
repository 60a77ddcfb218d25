/*
 * Opens the shared web dialog with a fixed title and the add-money help address. It uses the same
 * "title" and "url" argument keys as the other web dialog factories.
 */
package com.calmeria.boonterm.wallet.setting.howToAddMoney;

import android.os.Bundle;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.dialog.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.wallet.service.Manage;

/**
 * Help page on how to add money; the address is the howToAddBank web info loaded at start.
 */
public class HowToAddMoneyDialogFragmentViewController extends WebviewDialogFragmentViewController {

    public static HowToAddMoneyDialogFragmentViewController newInstance() {
        HowToAddMoneyDialogFragmentViewController fragment = new HowToAddMoneyDialogFragmentViewController();
        Bundle args = new Bundle();
        // The static factory has no fragment context yet, so the title string is read through the
        // application context.
        args.putString("title", MyApplication.getAppContext().getString(R.string.text_wallet_add_money_how_to_use_title));
        // The address is read when newInstance runs, so the dialog shows whatever web info Manage
        // holds at that moment.
        args.putString("url", Manage.getInstance().getWebInfoData().getHowToAddBank());
        fragment.setArguments(args);
        return fragment;
    }
}
