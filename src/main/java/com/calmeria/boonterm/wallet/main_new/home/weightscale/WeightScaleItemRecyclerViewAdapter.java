/*
 * Shows weight history rows, each with a formatted date and time and a weight followed by a unit
 * suffix. The adapter holds the list by reference, and addData replaces it whole.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.weightscale.bean.WeightListItem;
import com.calmeria.boonterm.wallet.utility.DateHelper;

import java.util.List;

public class WeightScaleItemRecyclerViewAdapter extends RecyclerView.Adapter<WeightScaleItemRecyclerViewAdapter.ViewHolder> {

    private List<WeightListItem> mValues;

    public WeightScaleItemRecyclerViewAdapter(List<WeightListItem> items) {
        mValues = items;
    }

    /**
     * Stores the caller's list itself rather than a copy, then redraws every row; later edits to
     * that list show only after another notify call.
     */
    public void addData(List<WeightListItem> list){
        mValues=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_weight_scale_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // DateHelper.getDateTimeWeight formats the raw datetime, while the weight string is shown
        // as received with the suffix appended.
        holder.mItem = mValues.get(position);
        holder.textDate.setText(DateHelper.getDateTimeWeight(mValues.get(position).getDatetime()));
        holder.total.setText(mValues.get(position).getWeight() + " กิโลกรัม");
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows whichever list was set last, so the row count changes after addData.
        return mValues.size();
    }

    /**
     * Finds the row's two text views once, when the row is created, so binding does not search
     * again; mItem keeps the entry last bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView textDate,total;
        public WeightListItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textDate  = view.findViewById(R.id.textDate);
            total = view.findViewById(R.id.total);
        }
    }
}
