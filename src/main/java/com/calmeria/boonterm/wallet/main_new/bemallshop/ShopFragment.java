package com.calmeria.boonterm.wallet.main_new.bemallshop;

import android.os.Bundle;

import com.calmeria.boonterm.wallet.custom.fragment.WebviewFragmentViewController;

/**
 * Shop tab of NewMainActivity: the shop's web site, shown in the app's web page fragment.
 */
public class ShopFragment extends WebviewFragmentViewController {

    public static ShopFragment newInstance(String url) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
