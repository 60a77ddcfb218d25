/*
 * Shows job entries from the caller's list as single-line rows and passes a tapped entry to the
 * listener's selectJob. It reuses the address row layout, so only the textview_name view is
 * filled, here with the entry's job text. The list is read live by getItemCount and
 * onBindViewHolder, so the caller must notify the adapter after changing it.
 */
package com.calmeria.boonterm.wallet.login_new.register_new.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.webview.bean.JobModel;
import com.calmeria.boonterm.wallet.utility.IOnClickListListener;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that shows the {@link JobModel}s and hands a tapped one to
 * {@link IOnClickListListener#selectJob}.
 */
public class MyItemJobRecyclerViewAdapter extends RecyclerView.Adapter<MyItemJobRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy.
     */
    private final List<JobModel> mValues;
    private final IOnClickListListener mListener;

    public MyItemJobRecyclerViewAdapter(List<JobModel> items, IOnClickListListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false flag leaves attaching the row to RecyclerView, which adds it to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_itemaddress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stored on the holder so the click handler below reports the item bound last, which
        // matters once RecyclerView recycles the holder for another position.
        holder.mItem = mValues.get(position);
        holder.textName.setText(holder.mItem.getJob());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if (null != mListener) {
                    mListener.selectJob(holder.mItem);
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
        public JobModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textName = (TextView) view.findViewById(R.id.textview_name);
        }
    }
}
