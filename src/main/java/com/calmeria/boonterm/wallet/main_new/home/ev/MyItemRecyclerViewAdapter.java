/*
 * Shows one row per station, with its machine type and distance, and passes the tapped row's
 * LocationEv to the listener. The adapter keeps the caller's list by reference and reads it on
 * each bind and count. A change to that list shows only after the usual notify calls on the
 * adapter.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.ev.bean.LocationEv;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link LocationEv} and makes a call to the
 * specified {@link EvItemFragment.OnListFragmentInteractionListener}.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in, not a copy.
     */
    private final List<LocationEv> mValues;
    private final EvItemFragment.OnListFragmentInteractionListener mListener;

    public MyItemRecyclerViewAdapter(List<LocationEv> items, EvItemFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are recycled, so mItem is replaced on each bind. The click listener reads
        // holder.mItem at tap time, so it always reports the station currently shown in that row.
        holder.mItem = mValues.get(position);
        holder.itemMachineName.setText(holder.mItem.getMachineTypeDetail());
        // The distance value is printed as returned by getGeolocation, followed by a space and a
        // unit suffix.
        holder.itemGeolocation.setText(holder.mItem.getGeolocation() + " กม");
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, rows ignore taps instead of throwing.
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the row's text views once at creation, so binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itemMachineName;
        public final TextView itemGeolocation;
        public LocationEv mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            itemMachineName = (TextView) view.findViewById(R.id.item_machineName);
            itemGeolocation = (TextView) view.findViewById(R.id.item_geolocation);
        }
    }
}
