/*
 * Shows the top-up menu: a user information panel above a grid of sub-categories taken from
 * ShareData. onActivityCreated copies the sub-category list, or uses an empty list when ShareData
 * has no top-up data. On first creation only, it adds both child fragments. Tapping a grid cell
 * calls onClick with that cell's position, which indexes the same list and sends the chosen model
 * to TopupActivity as the "data" extra.
 */
package com.calmeria.boonterm.wallet.topup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.UserInformationFragmentViewController;
import com.calmeria.boonterm.wallet.custom.fragment.gridview.GridFragmentViewController;
import com.calmeria.boonterm.wallet.main.ShareData;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;

import java.util.ArrayList;

public class TopupFragmentViewController extends BaseFragment implements GridFragmentViewController.OnClickMenu {

    private ArrayList<SubCategoryListModel> data;

    public static TopupFragmentViewController newInstance() {
        TopupFragmentViewController fragment = new TopupFragmentViewController();
        // The arguments Bundle is empty; the data comes from ShareData instead.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so they do not fall through to views beneath this
        // fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topup, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Copying into a new ArrayList keeps later changes to the ShareData list from shifting the
        // positions the grid reports.
        if (ShareData.getInstance().getTopupData() != null)
            data = new ArrayList<>(ShareData.getInstance().getTopupData().getSubCategoryList());
        else
            data = new ArrayList<>();
        // After recreation the child fragment manager restores both children itself; adding them
        // again would stack duplicates.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container_user_detail, UserInformationFragmentViewController.newInstance())
                    .commit();

            getChildFragmentManager().beginTransaction()
                    .add(R.id.content, GridFragmentViewController.newInstance(data, GridFragmentViewController.GridType.TYPE_TOPUP))
                    .commit();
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
    public void onClick(int position) {
        Intent intent = new Intent(getActivity(), TopupActivity.class);
        // The position must fall within data, which holds because the grid was built from this
        // same list. TopupActivity reads the extra back with getParcelable("data").
        intent.putExtra("data",data.get(position));
        startActivity(intent);
    }
}
