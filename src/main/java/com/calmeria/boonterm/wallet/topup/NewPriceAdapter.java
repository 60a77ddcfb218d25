/*
 * Supplies price rows for a list, one per ServicePriceListModel, each showing that item's integer
 * price. The row at selectPosition is drawn enabled and bold, and every other row is disabled with
 * the default typeface. setSelectPosition only stores the index; nothing here refreshes the list.
 * ToSort pairs a Float with a string and orders by the Float.
 */
package com.calmeria.boonterm.wallet.topup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServicePriceListModel;

import java.util.List;

public class NewPriceAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int selectPosition;
    private List<ServicePriceListModel> servicePriceList;

    public NewPriceAdapter(Context context, List<ServicePriceListModel> servicePriceListModels) {
        // The list is kept by reference, not copied, so getCount and getView read its current
        // contents.
        this.servicePriceList = servicePriceListModels;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return servicePriceList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a freshly inflated row looks up its TextView; recycled rows reuse the ViewHolder
        // stored in their tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_topup_price, null);
            TextView textViewPrice = view.findViewById(R.id.textview_price);
            view.setTag(new ViewHolder(textViewPrice));
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        // Both branches set the enabled state and the typeface, so a recycled row never keeps the
        // styling of the position it showed before.
        if (position == selectPosition) {
            holder.textViewPrice.setEnabled(true);
            holder.textViewPrice.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.textViewPrice.setEnabled(false);
            holder.textViewPrice.setTypeface(null);
        }

        holder.textViewPrice.setText(String.valueOf(servicePriceList.get(position).getPriceInt()));
        return view;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    private class ViewHolder {
        private final TextView textViewPrice;

        public ViewHolder(TextView viewById) {
            textViewPrice = viewById;
        }
    }

    public class ToSort implements Comparable<ToSort> {
        private Float val;
        private String id;

        public ToSort(Float strings, String content) {
            val = strings;
            id = content;
        }

        @Override
        public int compareTo(ToSort toSort) {
            // Both values are unboxed, so a null val throws NullPointerException; equal values
            // compare as 0.
            if (val > toSort.val) {
                return 1;
            } else if (val < toSort.val) {
                return -1;
            } else {
                return 0;
            }
        }

        @Override
        public String toString() {
            return id;
        }
    }


}
