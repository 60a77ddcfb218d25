/*
 * Supplies the four pages of the transfer flow to a ViewPager. Each page's fragment is created on
 * its first request and the same instance is returned afterwards. getItem maps positions 0 to 3 to
 * TransferFragmentViewController, TransferDetailFragmentViewController,
 * TransferConfirmOTPFragmentViewController and TransferConfirmPinFragmentViewController in that
 * order, and getCount fixes the count at four. The nested OnNextPage callback passes a target page
 * index to the host, and TransferMoneyActivity implements it.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calmeria.boonterm.wallet.wallet.transferMoney.fragment.TransferConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.transferMoney.fragment.TransferConfirmPinFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.transferMoney.fragment.TransferDetailFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.transferMoney.fragment.TransferFragmentViewController;

public class FragmentPageAdapter extends FragmentPagerAdapter {
    /**
     * getCount returns this, and TransferMoneyActivity also uses it as the pager's offscreen
     * limit, so it must match the number of cases in getItem.
     */
    private static final int NUM_PAGE = 4;


    /**
     * One cached fragment per position, null until getItem first asks for that position.
     */
    private TransferFragmentViewController transferFragmentViewController;
    private TransferDetailFragmentViewController transferDetailFragmentViewController;
    private TransferConfirmOTPFragmentViewController transferConfirmOTPFragmentViewController;
    private TransferConfirmPinFragmentViewController transferConfirmPinFragmentViewController;
    /**
     * Holds whatever getItem chose on its latest call, and getItem returns this field.
     */
    private Fragment fragment;

    public FragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each case creates its fragment through newInstance only while the cache field is null,
        // so repeated calls for one position return the same object.
        switch (position) {
            case 0:
                if (transferFragmentViewController == null) {
                    transferFragmentViewController = TransferFragmentViewController.newInstance();
                }
                fragment = transferFragmentViewController;
                break;
            case 1:
                if (transferDetailFragmentViewController == null) {
                    transferDetailFragmentViewController = TransferDetailFragmentViewController.newInstance();

                }
                fragment = transferDetailFragmentViewController;
                break;
            case 2:
                if (transferConfirmOTPFragmentViewController == null) {
                    transferConfirmOTPFragmentViewController = TransferConfirmOTPFragmentViewController.newInstance();
                }
                fragment = transferConfirmOTPFragmentViewController;
                break;
            case 3:
                if (transferConfirmPinFragmentViewController == null) {
                    transferConfirmPinFragmentViewController = TransferConfirmPinFragmentViewController.newInstance();
                }
                fragment = transferConfirmPinFragmentViewController;
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return NUM_PAGE;
    }


    /**
     * Lets a page ask the host to switch the pager to a given index. The activity handles it
     * through changePager, so the title and scan button follow the page.
     */
    public interface OnNextPage {
        void onNextPage(int page);
    }


}
