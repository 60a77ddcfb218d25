/*
 * ViewPager adapter for the withdraw wizard. getItem builds each step's fragment the first time
 * its position is asked for and keeps it in a field, so later calls for that position return the
 * same instance. The pager never creates pages past NUM_PAGE. The nested OnNextPage interface is
 * how the host is told which page to show.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawConfirmPinFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawDetailFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawInputFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawListFragmentViewController;

/**
 * Five-step withdraw pager: 0 bank account list, 1 amount input, 2 detail, 3 OTP confirm and 4
 * PIN confirm. Each page fragment is created once and cached.
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of cases in getItem. A larger count would ask for positions that have
     * no case.
     */
    private static final int NUM_PAGE = 5;

    private WithdrawListFragmentViewController withdrawListFragmentViewController;
    private WithdrawInputFragmentViewController withdrawInputFragmentViewController;
    private WithdrawDetailFragmentViewController withdrawDetailFragmentViewController;
    private WithdrawConfirmOTPFragmentViewController withdrawConfirmOTPFragmentViewController;
    private WithdrawConfirmPinFragmentViewController withdrawConfirmPinFragmentViewController;
    /**
     * Holds the fragment returned last. A position outside 0 to 4 hits no case, so getItem returns
     * the previous result, or null on the very first call.
     */
    private Fragment fragment;

    public FragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment is attached for that position.
        // The cached fields still mean a repeated call gets the same object instead of a new one.
        switch (position) {
            case 0:
                if (withdrawListFragmentViewController == null) {
                    withdrawListFragmentViewController = WithdrawListFragmentViewController.newInstance();
                }
                fragment = withdrawListFragmentViewController;
                break;
            case 1:
                if (withdrawInputFragmentViewController == null) {
                    withdrawInputFragmentViewController = WithdrawInputFragmentViewController.newInstance();
                }
                fragment = withdrawInputFragmentViewController;
                break;
            case 2:
                if (withdrawDetailFragmentViewController == null) {
                    withdrawDetailFragmentViewController = WithdrawDetailFragmentViewController.newInstance();
                }
                fragment = withdrawDetailFragmentViewController;
                break;
            case 3:
                if (withdrawConfirmOTPFragmentViewController == null) {
                    withdrawConfirmOTPFragmentViewController = WithdrawConfirmOTPFragmentViewController.newInstance();
                }
                fragment = withdrawConfirmOTPFragmentViewController;
                break;
            case 4:
                if (withdrawConfirmPinFragmentViewController == null) {
                    withdrawConfirmPinFragmentViewController = WithdrawConfirmPinFragmentViewController.newInstance();
                }
                fragment = withdrawConfirmPinFragmentViewController;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at five, which with an offscreen limit of the same size keeps every page created.
        return NUM_PAGE;
    }

    /**
     * Page-change callback; WithdrawMoneyActivity implements it and switches to the given page.
     */
    public interface OnNextPage {
        /**
         * The page is a pager position from 0 to 4, in the order listed for this adapter.
         */
        void onNextPage(int page);
    }
}
