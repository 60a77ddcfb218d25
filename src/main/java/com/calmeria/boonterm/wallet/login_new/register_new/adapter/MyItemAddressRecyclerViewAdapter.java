/*
 * Lists the address entries of one level in a RecyclerView and reports a tap to a listener
 * together with the page number fixed at construction. onCreateViewHolder inflates a row holding
 * one text view, onBindViewHolder writes the entry's description into it and installs a click
 * listener, and getItemCount reads the size of the caller's list. Rows therefore follow whatever
 * that list holds when the caller next notifies the adapter.
 */
package com.calmeria.boonterm.wallet.login_new.register_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.login_new.register_new.ItemAddressFragment;
import com.calmeria.boonterm.wallet.service.kyc.AddressModel;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that shows one level of {@link AddressModel}s and hands a tapped
 * one, with the page it was picked on, to the
 * {@link ItemAddressFragment.OnListFragmentInteractionListener}.
 */
public class MyItemAddressRecyclerViewAdapter extends RecyclerView.Adapter<MyItemAddressRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list itself, so items it adds appear after the adapter is notified.
     */
    private final List<AddressModel> mValues;
    private final ItemAddressFragment.OnListFragmentInteractionListener mListener;
    /**
     * Passed back unchanged with every tap, so the listener can tell which level the pick came
     * from.
     */
    private final int page;

    public MyItemAddressRecyclerViewAdapter(List<AddressModel> items, ItemAddressFragment.OnListFragmentInteractionListener listener, int page) {
        mValues = items;
        mListener = listener;
        this.page = page;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_itemaddress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder keeps the bound entry, and the click listener reads holder.mItem at tap time,
        // so a recycled holder reports the entry it was last bound to, not the one it first
        // showed.
        holder.mItem = mValues.get(position);
        holder.textName.setText(holder.mItem.getDescription());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and taps are then ignored.
                if (null != mListener) {
                    mListener.onListFragmentInteraction(page, holder.mItem);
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
        public final TextView textName;
        public AddressModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textName = (TextView) view.findViewById(R.id.textview_name);
        }
    }
}
