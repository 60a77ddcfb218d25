/*
 * Supplies the four KYC step pages to a pager, building each fragment from the user KYC model the
 * first time its position is requested and caching it afterwards. Positions 0 to 3 map to the
 * personal, info, job and confirm fragments in that order.
 */
package com.calmeria.boonterm.wallet.kycdata;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calmeria.boonterm.wallet.service.login.bean.UserKycModel;

public class FragmentPageKycAdapter extends FragmentPagerAdapter {

    /**
     * Holds whichever fragment getItem last returned.
     */
    private Fragment fragment;
    private KycInfoFragment kycInfoFragment;
    private KycPersonalFragment kycPersonalFragment;
    private KycJobFragment kycJobFragment;
    private KycConfirmFragment kycConfirmFragment;
    private UserKycModel mUserKycModel;

    public FragmentPageKycAdapter(FragmentManager fm, UserKycModel mUserKycModel) {
        super(fm);
        this.mUserKycModel = mUserKycModel;
    }

    /**
     * Only pages created after this call see the new model; fragments already cached keep the
     * model they were built with.
     */
    public void updateKyc(UserKycModel mUserKycModel) {
        this.mUserKycModel = mUserKycModel;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The null check makes repeated requests for a position return the same instance
                // rather than a new one.
                if (kycPersonalFragment == null) {
                    kycPersonalFragment = KycPersonalFragment.newInstance(mUserKycModel);
                }
                fragment = kycPersonalFragment;
                break;
            case 1:
                if (kycInfoFragment == null) {
                    kycInfoFragment = KycInfoFragment.newInstance(mUserKycModel);
                }
                fragment = kycInfoFragment;
                break;
            case 2:
                if (kycJobFragment == null) {
                    kycJobFragment = KycJobFragment.newInstance(mUserKycModel);
                }
                fragment = kycJobFragment;
                break;

            case 3:
                if (kycConfirmFragment == null) {
                    kycConfirmFragment = KycConfirmFragment.newInstance(mUserKycModel);
                }
                fragment = kycConfirmFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at four pages, so the pager only asks getItem for positions 0 to 3.
        return 4;
    }
}
