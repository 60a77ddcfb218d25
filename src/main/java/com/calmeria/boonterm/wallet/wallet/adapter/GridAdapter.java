/*
 * Feeds a list of HomeMenu entries into a RecyclerView as grid cells, each showing an icon and a
 * name. Each holder is inflated once with a click handler and filled per position by
 * onBindViewHolder. A tap reports the tapped entry's MenuType to the OnClickMenu callback given at
 * construction. The adapter keeps the caller's list reference, so item count and lookups follow
 * that list as it stands.
 */
package com.calmeria.boonterm.wallet.wallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridItemViewHolder> {

    public class GridItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ic_menu_icon)
        ImageView icon;

        @BindView(R.id.textview_menu_name)
        TextView textviewMenuName;


        public GridItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    private List<HomeMenu> data;
    private OnClickMenu listener;

    public GridAdapter(List<HomeMenu> data, OnClickMenu listener) {
        this.data = data;
        this.listener = listener;
    }


    @Override
    public GridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_main_menu, parent, false);

        final GridItemViewHolder gridItemViewHolder = new GridItemViewHolder(view);

        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at click time rather than when the holder is made, because
                // the holder is reused for other rows; NO_POSITION means the row has no current
                // adapter position, so the tap is dropped.
                int position = gridItemViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onClick(data.get(position).getMenuType());
            }
        });


        return gridItemViewHolder;
    }

    @Override
    public void onBindViewHolder(GridItemViewHolder holder, int position) {
        // Glide loads the icon from the drawable resource id with its memory cache skipped, so
        // each bind loads the image again.
        Glide.with(holder.textviewMenuName.getContext())
                .load(data.get(position).getResDrawable())
                .skipMemoryCache(true)
                .into(holder.icon);
        holder.textviewMenuName.setText(data.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnClickMenu {
        void onClick(MenuType menuType);
    }
}
