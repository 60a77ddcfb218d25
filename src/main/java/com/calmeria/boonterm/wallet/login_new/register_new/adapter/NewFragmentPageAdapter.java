/*
 * Supplies the eight registration pages to a ViewPager by position. Each page is created the first
 * time its position is requested and cached in its own field, so later calls for that position
 * return the same instance. Page order does not follow the class names: position 3 is the
 * ThirdOrdinaly controller, 4 uploads images, 5 is the signature page, and the Fourth and Fifth
 * controllers sit at 6 and 7.
 */
package com.calmeria.boonterm.wallet.login_new.register_new.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterFifthFragmentViewController;
import com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterFirstFragmentViewController;
import com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterFourthFragmentViewController;
import com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterSecondFragmentViewController;
import com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterThirdFragmentViewController;
import com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterThirdOrdinalyFragmentViewController;
import com.calmeria.boonterm.wallet.login_new.register_new.RegisterUploadImageFragment;
import com.calmeria.boonterm.wallet.login_new.register_new.SignatureRegisterFragment;

public class NewFragmentPageAdapter extends FragmentPagerAdapter {

    private NewRegisterFirstFragmentViewController firstFragment;
    private NewRegisterSecondFragmentViewController secondFragment;
    /**
     * Holds the fragment chosen by the latest getItem call; this field is the value getItem
     * returns.
     */
    private Fragment fragment;
    private NewRegisterThirdFragmentViewController thirdFragment;
    private NewRegisterFifthFragmentViewController fifthFragment;
    private NewRegisterFourthFragmentViewController fourthFragment;
    private RegisterUploadImageFragment registerUploadImageFragment;
    private SignatureRegisterFragment signatureRegisterFragment;
    private NewRegisterThirdOrdinalyFragmentViewController thirdOrdinalyFragment;

    public NewFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
     * position yet; the null checks also keep each position to one instance within this adapter.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                if (null == firstFragment) {
                    firstFragment = NewRegisterFirstFragmentViewController.newInstance();
                }
                fragment = firstFragment;
                break;

            case 1:
                if (null == secondFragment) {
                    secondFragment = NewRegisterSecondFragmentViewController.newInstance();
                }
                fragment = secondFragment;
                break;

            case 2:
                if (null == thirdFragment) {
                    thirdFragment = NewRegisterThirdFragmentViewController.newInstance();
                }
                fragment = thirdFragment;
                break;

            // Position 3 sits between the Third controller and the image upload page, pushing
            // every later page up by one.
            case 3:
                if (null == thirdOrdinalyFragment) {
                    thirdOrdinalyFragment = NewRegisterThirdOrdinalyFragmentViewController.newInstance();
                }
                fragment = thirdOrdinalyFragment;
                break;

            case 4:
                if (null == registerUploadImageFragment) {
                    registerUploadImageFragment = RegisterUploadImageFragment.newInstance();
                }
                fragment = registerUploadImageFragment;
                break;

            // The signature page comes after the image upload at 4 and before the Fourth
            // controller at 6.
            case 5:
                if (null == signatureRegisterFragment) {
                    signatureRegisterFragment = SignatureRegisterFragment.newInstance();
                }
                fragment = signatureRegisterFragment;
                break;

            case 6:
                if (null == fourthFragment) {
                    fourthFragment = NewRegisterFourthFragmentViewController.newInstance();
                }
                fragment = fourthFragment;
                break;

            case 7:
                if (null == fifthFragment) {
                    fifthFragment = NewRegisterFifthFragmentViewController.newInstance();
                }
                fragment = fifthFragment;
                break;
        }
        return fragment;
    }

    /**
     * Fixed at eight, matching cases 0 to 7 in getItem; adding or removing a page means changing
     * both.
     */
    @Override
    public int getCount() {
        return 8;
    }
}
