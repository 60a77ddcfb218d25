/*
 * Lists value-added-service price offers, one row per ServicePriceListModel. Each row shows the
 * item's description split into title, day and subtitle, its integer price with a unit string
 * appended, and a confirm button. A confirm tap reports the row's position to the
 * VasItemController given to setController. ToSort pairs a Float with a string and orders by the
 * Float.
 */
package com.calmeria.boonterm.wallet.topup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServicePriceListModel;

import java.util.List;

public class VasPriceAdapter extends BaseAdapter {

    private Context mContext;
    private int selectPosition;
    /**
     * Must be set through setController before any confirm button is tapped, because the click
     * handler calls it directly.
     */
    private VasItemController mController;
    private List<ServicePriceListModel> servicePriceList;

    public VasPriceAdapter(Context context, List<ServicePriceListModel> servicePriceListModels) {
        // The list is kept by reference, not copied, so rows reflect its current contents.
        this.servicePriceList = servicePriceListModels;
        this.mContext = context;
    }

    public interface VasItemController {
        void onClickItem(int position);
    }

    public void setController(VasItemController controller){
        mController = controller;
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
        // Only a freshly inflated row performs the five view lookups; recycled rows reuse the
        // ViewHolder stored in their tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_topup_vas, null);
            view.setTag(new ViewHolder(view));
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        // description holds title, day and subtitle separated by "pn"
        String[] description;
        String desc = servicePriceList.get(position).getDescription();
        if( desc != null){
            // split treats "pn" as a regex with no special characters and drops trailing empty
            // parts. For example, "ApnBpnC" gives three parts, "ApnB" gives two (so the subtitle
            // is blank), and "AB" gives one.
            description = desc.split("pn");
        }else {
            description = null;
        }

        // isEmpty is true for null, so description is non-null inside this block.
        if(!TextUtils.isEmpty(desc)){
            // A non-empty description holds up to three parts, for title, day and subtitle in that
            // order; a missing part is shown as empty text.
            holder.textTitle.setText(description.length > 0 ? description[0] : "");
            holder.textDay.setText(description.length > 1 ? description[1] : "");
            holder.textSubTitle.setText(description.length > 2 ? description[2] : "");
        }

        // The unit string is appended right after the number, with no space.
        holder.textPrice.setText(String.valueOf(servicePriceList.get(position).getPriceInt())+"บาท");

        // A new listener is attached on every bind and captures this call's position, so a
        // recycled button reports the row it currently shows.
        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mController.onClickItem(position);
            }
        });


        return view;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    private class ViewHolder {
        private final TextView textTitle;
        private final TextView textSubTitle;
        private final TextView textDay;
        private final TextView textPrice;
        private final TextView btnConfirm;

        public ViewHolder(View v) {
            textTitle  = v.findViewById(R.id.textTitle);
            textSubTitle = v.findViewById(R.id.textSubTitle);
            textDay = v.findViewById(R.id.textDay);
            textPrice = v.findViewById(R.id.textPrice);
            btnConfirm = v.findViewById(R.id.btn_confirm);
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
