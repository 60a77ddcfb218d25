/*
 * Shows the bill-payment category screen as a user-information header above a grid of bill
 * subcategories, and opens BillingActivity for the tapped one. In onActivityCreated it copies the
 * subcategory list out of the shared ShareData billing data, or uses an empty list when there is
 * none. On first creation it adds both child fragments and builds the grid from that list. The
 * grid reports taps through OnClickMenu. The tapped position indexes the same list to pick the
 * subcategory sent on as the "data" extra.
 */
package com.calmeria.boonterm.wallet.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.UserInformationFragmentViewController;
import com.calmeria.boonterm.wallet.custom.fragment.gridview.GridFragmentViewController;
import com.calmeria.boonterm.wallet.main.ShareData;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;

import java.util.ArrayList;

public class BillFragmentViewController extends BaseFragment implements GridFragmentViewController.OnClickMenu {

    private ArrayList<SubCategoryListModel> data;

    public static BillFragmentViewController newInstance() {
        BillFragmentViewController fragment = new BillFragmentViewController();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touch events, so taps on empty parts of this screen do not
        // fall through to views underneath it.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater,
                                    ViewGroup container,
                                    Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_bill, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is rebuilt on every activity creation, so after a restore it is read again from
        // ShareData rather than kept from before.
        if (null != ShareData.getInstance().getBillingData()) {
            // The subcategories are copied into a new ArrayList, so later changes to the shared
            // list do not shift the positions the grid reports.
            data = new ArrayList<>(ShareData.getInstance().getBillingData().getSubCategoryList());
        } else {
            data = new ArrayList<>();
        }
        // On a restore the child FragmentManager brings back both children itself, so adding them
        // again would stack duplicates.
        if (savedInstanceState == null) {

            getChildFragmentManager().beginTransaction().add(R.id.container_user_detail, UserInformationFragmentViewController.newInstance()).commit();
            getChildFragmentManager().beginTransaction().add(R.id.content, GridFragmentViewController.newInstance(data, GridFragmentViewController.GridType.TYPE_BILL)).commit();

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(int posotion) {
        Intent intent = new Intent(getActivity(), BillingActivity.class);
        intent.putExtra("data", data.get(posotion));
        startActivity(intent);
    }
}
