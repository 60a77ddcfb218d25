/*
 * Shows a list of BrandModel rows in a RecyclerView inside a fragment, with a no-data view when
 * the list is empty. newInstance puts the list into the arguments and onCreate reads it back.
 * onAttach picks the click receiver, the parent fragment if there is one, otherwise the host
 * activity. onActivityCreated then builds the adapter from the list and receiver, wired to the
 * views bound in onContentViewCreated, so taps on content rows reach that receiver as adapter
 * positions.
 */
package com.calmeria.boonterm.wallet.custom.fragment.listviewContent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;

import java.util.ArrayList;

public class ListItemFragmentViewController extends BaseFragment {

    @BindView(R.id.recycleview_list)
    RecyclerView recycleviewList;
    @BindView(R.id.view_no_data)
    LinearLayout viewNoData;
    private ArrayList<BrandModel> listData;
    private ListViewAdapter adapter;
    private OnClickContent mController;

    /**
     * Stores the list under the key "data", which onCreate reads with the same key, so both must
     * change together; items travel as Parcelable BrandModel objects.
     */
    public static ListItemFragmentViewController newInstance(ArrayList<BrandModel> brandModels) {
        ListItemFragmentViewController dialog = new ListItemFragmentViewController();
        Bundle b = new Bundle();
        b.putParcelableArrayList("data", brandModels);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when arguments were set, as newInstance does; a fragment
        // created without them throws NullPointerException here.
        listData = getArguments().getParcelableArrayList("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on empty areas do not fall through to views
        // beneath this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_list_item, container, false);
    }


    @Override
    public void onContentViewCreated(@NonNull View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment takes priority: if one exists it must implement OnClickContent even
        // when the activity does too. A failed cast is rethrown with the offending class name in
        // the message.
        if (getParentFragment() != null) {
            try {
                mController = (OnClickContent) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(
                        getParentFragment().getClass().getName() + " must implement " + ListItemFragmentViewController.class.getName());
            }

        } else {
            try {
                mController = (OnClickContent) ((Activity) context);
            } catch (ClassCastException e) {
                throw new ClassCastException(
                        context.getClass().getName() + " must implement " + ListItemFragmentViewController.class.getName());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built here because it needs listData from onCreate, mController from onAttach and
        // recycleviewList bound from the content view.
        adapter = new ListViewAdapter(getContext(), listData);
        adapter.setListener(mController);
        // Tells RecyclerView that item changes do not resize the list itself, so it can skip a
        // relayout of the parent.
        recycleviewList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycleviewList.setLayoutManager(mLayoutManager);
        recycleviewList.setItemAnimator(new DefaultItemAnimator());
        recycleviewList.setAdapter(adapter);
        // An empty list shows the no-data view; for a non-empty list its visibility is left as the
        // layout sets it.
        if (listData.size() == 0) {
            viewNoData.setVisibility(View.VISIBLE);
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


    /**
     * Gets the adapter position of a tapped content row; header rows share the same list, so they
     * count toward that position.
     */
    public interface OnClickContent {
        void onClickContent(int position);
    }
}
