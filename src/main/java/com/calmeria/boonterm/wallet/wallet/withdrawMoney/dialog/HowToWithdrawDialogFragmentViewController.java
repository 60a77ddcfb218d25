package com.calmeria.boonterm.wallet.wallet.withdrawMoney.dialog;

import android.os.Bundle;

import com.calmeria.boonterm.wallet.custom.dialog.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.wallet.service.Manage;

/**
 * Help page on how to withdraw; the address is the howToWithDraw web info loaded at start.
 */
public class HowToWithdrawDialogFragmentViewController extends WebviewDialogFragmentViewController {

    public static HowToWithdrawDialogFragmentViewController newInstance() {
        HowToWithdrawDialogFragmentViewController fragment = new HowToWithdrawDialogFragmentViewController();
        Bundle args = new Bundle();
        args.putString("title", "วิธีถอนเงิน");
        args.putString("url", Manage.getInstance().getWebInfoData().getHowToWithDraw());
        fragment.setArguments(args);
        return fragment;
    }
}
