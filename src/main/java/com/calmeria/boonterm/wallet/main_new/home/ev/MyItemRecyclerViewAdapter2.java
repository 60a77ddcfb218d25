/*
 * Shows charging slots in a list: each row gets a slot id, a charger type and a battery picture
 * chosen from the slot's battery level. Tapping a row reports to the EvItemFragment listener. It
 * passes the slot only when the slot is closed with a full battery and passes null otherwise, so
 * the listener must handle a null item. The list given to the constructor is held as is, so its
 * size and contents set the row count directly.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.ev.bean.SlotItem;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * {@link RecyclerView.Adapter} that can display a {@link SlotItem} and makes a call to the
 * specified {@link EvItemFragment.OnListBetteryListener}.
 */
public class MyItemRecyclerViewAdapter2 extends RecyclerView.Adapter<MyItemRecyclerViewAdapter2.ViewHolder> {

    private final List<SlotItem> mValues;
    private final EvItemFragment.OnListBetteryListener mListener;

    public MyItemRecyclerViewAdapter2(ArrayList<SlotItem> items, EvItemFragment.OnListBetteryListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder keeps its current item, so the click listener set during binding reads
        // whichever slot the row shows when it is tapped.
        holder.mItem = mValues.get(position);
        holder.itemSlotID.setText("รหัสช่อง : " + holder.mItem.getSlotID());
        holder.itemSlotType.setText("ประเภทหัวชาร์จ : " + holder.mItem.getSlotType());
        // The battery level picks the image in bands: 0 gives empty, 1 to 49 (and any negative
        // value) the 20 picture, exactly 50 the 50 picture, 51 to 99 the 80 picture, and 100 or
        // more full. For example, a level of 75 fails the first three tests and lands on the 80
        // picture.
        if (holder.mItem.getBattery().getLevel() == 0){
            holder.bettery.setImageResource(R.drawable.bettery_empty);
        }else if (holder.mItem.getBattery().getLevel() < 50 ) {
            holder.bettery.setImageResource(R.drawable.battery_20);
        }else if (holder.mItem.getBattery().getLevel() == 50){
            holder.bettery.setImageResource(R.drawable.battery_50);
        } else if (holder.mItem.getBattery().getLevel() < 100){
            holder.bettery.setImageResource(R.drawable.battery_80);
        }else {
            holder.bettery.setImageResource(R.drawable.bettery_full);
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Both status strings must match exactly, case included; a slot that is open
                    // or not fully charged still notifies the listener, but with null.
                    if (holder.mItem.getStatus().equals("CLOSE") && holder.mItem.getBattery().getStatus().equals("FULL")) {
                        mListener.onListFragmentInteraction(holder.mItem);
                    }else {
                        mListener.onListFragmentInteraction(null);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView bettery;
        public final AutofitTextView itemSlotID;
        public final AutofitTextView itemSlotType;
        public SlotItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            bettery = (ImageView) view.findViewById(R.id.bettery);
            itemSlotID = (AutofitTextView) view.findViewById(R.id.item_slotID);
            itemSlotType = (AutofitTextView) view.findViewById(R.id.item_slotType);
        }

    }
}
