/*
 * Shows sub-category entries in a vertical grid whose column count comes from a resource, with a
 * Glide icon and a name in each cell, and reports taps by position to its host. Arguments carry
 * the list and a GridType from newInstance to onCreate, and onAttach finds the OnClickMenu host.
 * onActivityCreated then builds the GridAdapter and lays out the RecyclerView that the ButterKnife
 * bind in onContentViewCreated supplied.
 */
package com.calmeria.boonterm.wallet.custom.fragment.gridview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;

import java.util.ArrayList;
import java.util.List;

public class GridFragmentViewController extends BaseFragment {

    @BindView(R.id.recycleview_grid)
    RecyclerView recycleviewGrid;
    private GridAdapter adapter;
    private GridType type;
    private ArrayList<SubCategoryListModel> data;

    /**
     * Arguments, unlike constructor fields, are restored when the system recreates the fragment,
     * so onCreate can read the list and type back.
     */
    public static GridFragmentViewController newInstance(ArrayList<SubCategoryListModel> data, GridType type) {
        GridFragmentViewController fragment = new GridFragmentViewController();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putParcelableArrayList("data", data);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, so getArguments() returns null
        // here and the call throws.
        type = (GridType) getArguments().getSerializable("type");
        data = getArguments().getParcelableArrayList("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Clickable so that touches on the root are consumed instead of reaching views behind the
        // fragment.
        v.setClickable(true);
        return v;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_grid, container, false);
        return v;
    }

    @Override
    public void onContentViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback host is the parent fragment when this fragment is nested, and the activity
        // otherwise. A host that does not implement OnClickMenu makes attach fail with a
        // ClassCastException naming its class.
        if (getParentFragment() != null) {
            try {
                mController = (OnClickMenu) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + GridFragmentViewController.class.getName());
            }
        } else {
            try {
                mController = (OnClickMenu) ((Activity) context);
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName() + " must implement " + GridFragmentViewController.class.getName());
            }

        }
    }

    private OnClickMenu mController;

    public interface OnClickMenu {
        void onClick(int position);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new GridAdapter(type, data, mController);
        recycleviewGrid.setHasFixedSize(true);
        // The span count is read from the column_item_menu integer resource, so resource
        // qualifiers can change the number of columns. With 4, items 0 to 3 fill the first row and
        // item 4 starts the second.
        recycleviewGrid.setLayoutManager(new GridLayoutManager(getContext(), getContext().getResources().getInteger(R.integer.column_item_menu)));

        recycleviewGrid.setAdapter(adapter);


    }

    public enum GridType {
        TYPE_TOPUP,
        TYPE_BILL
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
     * Binds each entry of data to one cell and forwards clicks to the listener resolved in
     * onAttach.
     */
    public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridItemViewHolder> {
        private GridType type;
        private List<SubCategoryListModel> data;
        private OnClickMenu listener;

        public GridAdapter(GridType type, List<SubCategoryListModel> data, OnClickMenu listener) {
            this.type = type;
            this.data = data;
            this.listener = listener;
        }

        @Override
        public GridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_menu, parent, false);
            final GridItemViewHolder gridItemViewHolder = new GridItemViewHolder(v);
            // The position is read when the tap happens, not when the holder is made, so a
            // recycled holder reports its current row, and NO_POSITION (-1) is forwarded
            // unchanged.
            v.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    listener.onClick(gridItemViewHolder.getAdapterPosition());
                }
            });

            return gridItemViewHolder;
        }

        @Override
        public void onBindViewHolder(GridItemViewHolder holder, int position) {
            // Nothing is caught here, so any exception from the list or from Glide propagates out
            // of binding. The icon request starts before the label is set.
            Glide.with(getContext()).load(data.get(position).getFileUrl()).into(holder.icon);
            holder.textviewMenuName.setText(data.get(position).getSubCategoryName());
        }

        @Override
        public int getItemCount() {
            // The count is the size of the argument list, and a null list from newInstance throws
            // NullPointerException here.
            return data.size();
        }

        /**
         * ButterKnife fills icon and textviewMenuName in the constructor, before any bind uses
         * them.
         */
        public class GridItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ic_menu_icon)
            ImageView icon;
            @BindView(R.id.textview_menu_name)
            TextView textviewMenuName;

            public GridItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }
    }
}
