/*
 * Shows consent items in a RecyclerView, one row per ConsentListsItem, with its image, its name
 * and an accept or decline mark taken from its status. ButterKnife binds each row's views into a
 * Holder. Tapping a row reports its position to the OnClickItem listener given to the constructor.
 * The list passed in is used as is, so its size sets the row count.
 */
package com.calmeria.boonterm.wallet.setting.consent.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.calmeria.boonterm.wallet.service.consent.bean.ConsentListsItem;

import java.util.ArrayList;

public class ConsentAdapter extends RecyclerView.Adapter<ConsentAdapter.Holder> {

    private Context mContext;
    ArrayList<ConsentListsItem> consentList;
    private OnClickItem listener;

    /**
     * The context is used only to start Glide image loads. The listener must not be null, because
     * every row tap calls it.
     */
    public ConsentAdapter(ArrayList<ConsentListsItem> consentList, Context applicationContext,OnClickItem listener) {
        this.consentList = consentList;
        mContext = applicationContext;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_consent, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The listener is set again on each bind and reports the position this row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });

            // Loads the item's consent image value, decoded as a bitmap, into the row's ImageView.
            Glide.with(mContext).load(consentList.get(position).getConsentImg()).asBitmap().into(holder.img);
            holder.title.setText(consentList.get(position).getConsentName());
            // Status "Y" marks the accept option. Any other non-empty value marks the decline
            // option, and an empty status selects neither.
            holder.radioAccept.setSelected(false);
            // Both marks are cleared and the colours saved in the Holder are restored first,
            // because a recycled row may still show the previous item's choice.
            holder.radioNoAccept.setSelected(false);
            holder.radioAccept.setTextColor(holder.acceptColors);
            holder.radioNoAccept.setTextColor(holder.noAcceptColors);
            if (!consentList.get(position).getStatus().isEmpty()) {
                if (consentList.get(position).getStatus().equals("Y")) {
                    holder.radioAccept.setSelected(true);
                    // The chosen label gets a fixed colour in place of its saved one.
                    holder.radioAccept.setTextColor(0xff858485);
                }else {
                    holder.radioNoAccept.setSelected(true);
                    holder.radioNoAccept.setTextColor(0xff858485);
                }
            }



    }

    @Override
    public int getItemCount() {
        return consentList.size();
    }

    public interface OnClickItem {
        void onClick(int position);
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.radioAccept)
        TextView radioAccept;
        @BindView(R.id.radioNoAccept)
        TextView radioNoAccept;
        @BindView(R.id.img)
        ImageView img;
        private View mView;
        private ColorStateList acceptColors;
        private ColorStateList noAcceptColors;

        public Holder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);
            // The labels' starting colour lists are saved once per Holder, so each bind can put
            // them back after a selection has changed them.
            acceptColors = radioAccept.getTextColors();
            noAcceptColors = radioNoAccept.getTextColors();
            this.mView = mView;
        }
    }
}
