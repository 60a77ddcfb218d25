/*
 * Shows a list of HomeMenu entries as rows of service items, each with a name and a drawable icon.
 * onCreateViewHolder inflates a row, forces it to full width and attaches a click handler that
 * reports the tapped entry's MenuType to the OnClickMenu callback. onBindViewHolder then fills the
 * name and image for a position. The two constructors differ only in whether a HorizontalType is
 * stored with the list.
 */
package com.calmeria.boonterm.wallet.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;

import java.util.ArrayList;

public class Horizontaladapter extends RecyclerView.Adapter<Horizontaladapter.HorizontalItemViewHolder> {

    /**
     * The two row-list kinds a caller can pass to the four-argument constructor.
     */
    public enum HorizontalType
    {
        TYPE_TOPUP,
        TYPE_BILL
    }

    private Context context;
    private HorizontalType type;
    private ArrayList<HomeMenu> data;
    private OnClickMenu listener;

    public Horizontaladapter(Context context, ArrayList<HomeMenu> data, OnClickMenu listener) {

        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    public Horizontaladapter(Context context,HorizontalType type, ArrayList<HomeMenu> data, OnClickMenu listener) {

        this.context = context;
        this.type = type;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HorizontalItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_item_hot_service, parent, false);

            // The inflated layout params are replaced so each row spans the RecyclerView's width
            // and takes its height from its content, whatever the layout file sets.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                                               RecyclerView.LayoutParams.WRAP_CONTENT));

            final HorizontalItemViewHolder gridItemViewHolder = new HorizontalItemViewHolder(view);

            view.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Position is taken at tap time because holders are recycled across rows; a
                    // tap on a row with no adapter position (NO_POSITION) is ignored.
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
    public void onBindViewHolder(@NonNull HorizontalItemViewHolder holder, int position) {
        // Any exception from either call is caught and discarded. The name is set first, so it
        // stays in place even if the image call fails.
        try {

            holder.txtName.setText(data.get(position).getName());
            holder.imageView.setImageResource(data.get(position).getResDrawable());

        }catch (Exception e)
        {

        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class HorizontalItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewItemService)
        View viewItemService;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.imgService)
        ImageView imageView;


        public HorizontalItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    public interface OnClickMenu {
        void onClick(MenuType menuType);
    }
}
