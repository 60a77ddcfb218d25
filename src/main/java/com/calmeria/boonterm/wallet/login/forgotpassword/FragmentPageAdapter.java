/*
 * Supplies the four pages of a forgot-password pager, each a different step fragment. getItem
 * builds the fragment for a position on its first request and caches it in that position's own
 * field, so later calls for the same position return the same instance. getCount fixes the page
 * count at 4, matching the four switch cases.
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentPageAdapter extends FragmentPagerAdapter {
    /**
     * Holds whichever fragment getItem chose last; it is overwritten on each call and only serves
     * as the return value.
     */
    private Fragment fragment;
    private ForgotPasswordFirstFragmentViewController firstFragment;
    private ForgotPasswordSecondFragmentViewController secondFragment;
    private ForgotPasswordThirdFragmentViewController thirdFragment;
    private ForgotPasswordFourthFragmentViewController fourthFragment;

    public FragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 map to the first through fourth step fragments; each newInstance runs
        // at most once per adapter while its field stays non-null.
        switch (position) {
            case 0:
                if(firstFragment==null) {
                    firstFragment = ForgotPasswordFirstFragmentViewController.newInstance();
                }
                fragment = firstFragment;
                break;
            case 1:
                if(secondFragment==null) {
                    secondFragment = ForgotPasswordSecondFragmentViewController.newInstance();
                }
                fragment = secondFragment;
                break;
            case 2:
                if(thirdFragment==null) {
                    thirdFragment = ForgotPasswordThirdFragmentViewController.newInstance();
                }
                fragment = thirdFragment;
                break;
            case 3:
                if(fourthFragment==null) {
                    fourthFragment = ForgotPasswordFourthFragmentViewController.newInstance();
                }
                fragment = fourthFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
