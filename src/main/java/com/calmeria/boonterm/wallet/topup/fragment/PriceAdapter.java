/*
 * Feeds a RecyclerView with one row per price-list entry, showing each entry's integer price and
 * colouring the selected row brown and every other row grey. The caller owns the list and the
 * selected index. The adapter keeps the caller's list reference rather than a copy of its own.
 * setSelectPosition only stores the index, so the caller must trigger a rebind, for example
 * notifyDataSetChanged, before the colours change.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServicePriceListModel;

import java.util.List;

public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.ViewHolder> {

    private Context mContext;

    private List<ServicePriceListModel> servicePriceList;

    /**
     * Index of the highlighted row. It starts at 0, so the first entry is highlighted until
     * changed, and it is not range-checked; an index outside the list simply highlights nothing.
     */
    private int selectPosition;

    public PriceAdapter(Context context,List<ServicePriceListModel> servicePriceList) {
        this.servicePriceList = servicePriceList;
        mContext = context;
    }

    @Override
    public PriceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View parentView = inflater.inflate(R.layout.list_item_topup_price, parent, false);

        PriceAdapter.ViewHolder holder = new PriceAdapter.ViewHolder(parentView);
        parentView.setTag(holder.getAdapterPosition());

        return holder;
    }

    @Override
    public void onBindViewHolder(PriceAdapter.ViewHolder holder, final int position) {

        // Both branches set a colour because holders are recycled. Without the else, a reused row
        // would keep the brown of an earlier selection.
        if(position == selectPosition)
            holder.textViewPrice.setTextColor(ContextCompat.getColor(mContext,R.color.text_brown_color));
        else
            holder.textViewPrice.setTextColor(ContextCompat.getColor(mContext,R.color.text_grey_color));

        // The integer price is shown as plain decimal digits, without currency or grouping. For
        // example, 100 shows as "100".
        holder.textViewPrice.setText(String.valueOf(servicePriceList.get(position).getPriceInt()));

    }

    public void setSelectPosition(int select) {
        selectPosition = select;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. Its size is read live from the caller's list on every call.
        return servicePriceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.textview_price)
        TextView textViewPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
