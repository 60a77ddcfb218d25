/*
 * Shows a horizontally scrolling row of sub-category entries, each with a name and a Glide-loaded
 * image, and reports taps by position to its host. newInstance packs the list and a HorizontalType
 * into the argument Bundle, and onCreate reads them back. onAttach resolves the OnClickMenu host,
 * and onActivityCreated joins all three in a HorizontalAdapter. recycleviewGrid stays null until
 * the ButterKnife bind in onContentViewCreated. Drawn rows come from the argument list, while the
 * adapter's HomeMenu list serves only getCount and getItem.
 */
package com.calmeria.boonterm.wallet.custom.fragment.Horizontalitem;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.wallet.adapter.HomeMenu;

import java.util.ArrayList;
import java.util.List;

public class HorizontalitemFragmentViewController extends BaseFragment {

    @BindView(R.id.recycleview_grid)
    RecyclerView recycleviewGrid;
    private HorizontalAdapter adapter;
    private HorizontalType type;
    private ArrayList<SubCategoryListModel> data;

    /**
     * Arguments, unlike constructor fields, are restored when the system recreates the fragment,
     * so onCreate can read the list and type back.
     */
    public static HorizontalitemFragmentViewController newInstance(ArrayList<SubCategoryListModel> data, HorizontalType type) {
        HorizontalitemFragmentViewController fragment = new HorizontalitemFragmentViewController();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putParcelableArrayList("data", data);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, and this line then throws
        // NullPointerException.
        type = (HorizontalType) getArguments().getSerializable("type");
        data = getArguments().getParcelableArrayList("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches that land on it, so they do not reach views beneath
        // the fragment.
        v.setClickable(true);
        return v;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With attachToRoot false, the layout is returned but not added to container.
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
        // A nested fragment reports clicks to its parent fragment and any other reports them to
        // the activity. A host that does not implement OnClickMenu makes attach fail with a
        // ClassCastException that names the host's class.
        if (getParentFragment() != null) {
            try {
                mController = (OnClickMenu) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + HorizontalitemFragmentViewController.class.getName());
            }
        } else {
            try {
                mController = (OnClickMenu) ((Activity) context);
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName() + " must implement " + HorizontalitemFragmentViewController.class.getName());
            }

        }
    }

    private OnClickMenu mController;

    /**
     * Receives the tapped row's adapter position, which indexes the list given to newInstance.
     */
    public interface OnClickMenu {
        void onClick(int position);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new HorizontalAdapter(type, data, mController);
        // Fixed size tells RecyclerView that its own size does not depend on adapter contents, so
        // item changes need not re-measure it.
        recycleviewGrid.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
        recycleviewGrid.setLayoutManager(mLayoutManager);
        recycleviewGrid.setAdapter(adapter);


    }

    public enum HorizontalType {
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
     * data drives getItemCount and binding, while itemDetailsrrayList is set only by addData and
     * read only by getCount and getItem.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.GridItemViewHolder> {
        private HorizontalType type;
        private List<SubCategoryListModel> data;
        private OnClickMenu listener;
        private ArrayList<HomeMenu> itemDetailsrrayList;

        public HorizontalAdapter(HorizontalType type, List<SubCategoryListModel> data, OnClickMenu listener) {
            this.type = type;
            this.data = data;
            this.listener = listener;
        }

        /**
         * Keeps the caller's list reference and rebinds every row, but the rows still read data.
         */
        public void addData( ArrayList<HomeMenu> datum) {
            this.itemDetailsrrayList = datum;
            notifyDataSetChanged();
        }

        public int getCount() {
            return itemDetailsrrayList == null ? 0 : itemDetailsrrayList.size();
        }

        /**
         * Throws NullPointerException before any addData and IndexOutOfBoundsException for a
         * location outside the list.
         */
        public HomeMenu getItem(int location) {
            return itemDetailsrrayList.get(location);
        }

        @Override
        public GridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_item_hot_service, parent, false);
            final GridItemViewHolder gridItemViewHolder = new GridItemViewHolder(v);
            // The listener is attached once per holder. The position is looked up at tap time, so
            // a recycled holder reports its current row, and RecyclerView.NO_POSITION (-1) is
            // passed on unchanged.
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
            // Rows are filled from the given SubCategoryListModel list, which getItemCount counts.
            // Any exception is dropped and the row keeps its earlier content.
            try {
                holder.txtName.setText(data.get(position).getSubCategoryName());
                Glide.with(getContext()).load(data.get(position).getFileUrl()).into(holder.imageView);
            }catch (Exception e){
            }
        }

        @Override
        public int getItemCount() {
            // A null list given to newInstance reaches this line, and size() then throws
            // NullPointerException.
            return data.size();
        }

        /**
         * The constructor's ButterKnife bind fills all three view fields before onBindViewHolder
         * reads them.
         */
        public class GridItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtName)
            TextView txtName;
            @BindView(R.id.imgService)
            ImageView imageView;
            @BindView(R.id.viewItemService)
            View viewItemService;

            public GridItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }
    }
}
