/*
 * Supplies one row per ShopBmk to a list view: the shop name, a two-decimal amount taken from
 * costAmttoShop, and a logo loaded by Glide into a circular image. The constructor keeps the list
 * it is given, and getCount and getView read that list on every call. A caller that changes the
 * list must call notifyDataSetChanged on the adapter itself. The remark view is shown only on the
 * last row, so it appears once, below the whole list.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.wallet.bindaccount.response.ShopBmk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    Context mContext;

    ArrayList<ShopBmk> shopBmks;

    public CustomAdapter(Context mContext, ArrayList<ShopBmk> shopBmks) {
        this.mContext = mContext;
        this.shopBmks = shopBmks;
    }

    @Override
    public int getCount() {
        return shopBmks.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is and only a null one is inflated. Every view
        // below must therefore be set again on each call, or values from another row would stay.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bind_account, parent, false);
        }

        TextView txtName = (TextView) convertView.findViewById(R.id.textview_name);
        TextView txtBalanch = (TextView) convertView.findViewById(R.id.txtBalanch);
        TextView txtRemark = (TextView) convertView.findViewById(R.id.textRemark);
        txtName.setText(shopBmks.get(position).getShopName());
        // Commas are removed before parsing, so "1,234.5" becomes 1234.5 and is shown as "1234.50"
        // after the fixed label. A null or non-numeric costAmttoShop throws at this line.
        txtBalanch.setText("รายได้ : " + String.format("%.02f", Double.parseDouble(shopBmks.get(position).getCostAmttoShop().replace(",", ""))));

        CircleImageView img = (CircleImageView) convertView.findViewById(R.id.ic_logo);
        // A null or empty logo is passed on as an empty string. The error drawable set below is
        // shown when the load fails.
        Glide.with(mContext)
            .load(!TextUtils.isEmpty(shopBmks.get(position).getShopLogo()) ? shopBmks.get(position).getShopLogo() : "")
            .asBitmap()
            .error(R.drawable.new_add_bemarket)
            .into(img);

        // Both branches set visibility because rows are recycled. With three shops, only position
        // 2 shows the remark.
        if (position == shopBmks.size()-1 ) {
            txtRemark.setVisibility(View.VISIBLE);
        } else {
            txtRemark.setVisibility(View.GONE);
        }
        return convertView;
    }
}
