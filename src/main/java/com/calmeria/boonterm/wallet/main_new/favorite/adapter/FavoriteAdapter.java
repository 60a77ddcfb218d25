/*
 * Backs the sticky-header list of services: each row shows a service name, a logo and a star.
 * Adjacent rows that share a header id sit under one header showing their category name. The
 * adapter keeps the same list the activity passes in, and updateItems redraws from it through
 * notifyDataSetChanged, which brings in rows the activity replaced. Taps are not handled here;
 * each is forwarded by position to the controller, which the activity sets before attaching the
 * adapter.
 */
package com.calmeria.boonterm.wallet.main_new.favorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.BankItemController;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FavoriteAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * getItemViewType returns one of these two values, depending on the row's isHeader flag.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CONTENT = 2;
    private ArrayList<FavoriteModel> listData;
    private Context mContext;
    private BankItemController mController;
    /**
     * catName and header are read and changed only by setHeader.
     */
    private String catName;
    private int header;

    public FavoriteAdapter(Context context, ArrayList<FavoriteModel> list) {
        this.listData = list;
        this.mContext = context;
    }

    /**
     * Keeps the list by reference, then asks the list view to rebind every visible row.
     */
    public void updateItems(ArrayList<FavoriteModel> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setController(BankItemController controller) {
        mController = controller;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader viewHolder;
        View row = convertView;
        if (row == null) {
            viewHolder = new ViewHolderHeader();
            row = LayoutInflater.from(mContext).inflate(R.layout.list_item_favorite_header, parent, false);
            viewHolder.textviewHeader = (TextView) row.findViewById(R.id.textview_header);
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderHeader) convertView.getTag();
        }
        // The header text is the category of the row at the position the list view asks about.
        viewHolder.textviewHeader.setText(listData.get(position).getCategoryName());
        return row;
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent rows with equal ids share one header; the activity stores the sub-category
        // index here, so each sub-category forms one group.
        return getItem(position).getServiceId();
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public FavoriteModel getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolderContent viewHolder;
        // Inflates a row and caches its child views only for a new row; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            row = LayoutInflater.from(mContext).inflate(R.layout.list_item_content_favorite_row, parent, false);
            viewHolder = new ViewHolderContent();
            viewHolder.imageViewLogo = (ImageView) row.findViewById(R.id.ic_logo);
            viewHolder.textviewName = (TextView) row.findViewById(R.id.textview_name);
            viewHolder.viewShadow = row.findViewById(R.id.view_shadow);
            viewHolder.icFavorite = (AdjustableImageView) row.findViewById(R.id.ic_next);
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderContent) convertView.getTag();
        }
        viewHolder.textviewName.setText(listData.get(position).getServiceName());
        // The shade covers the row only when the model is inactive; models start out active.
        viewHolder.viewShadow.setVisibility(listData.get(position).isActive() ? View.GONE : View.VISIBLE);
        // The logo falls back in order: remote path, then drawable id, then the default drawable,
        // which also shows as the placeholder while loading.
        if (listData.get(position).getImagePath() != null) {
            Glide.with(mContext).load(listData.get(position).getImagePath()).placeholder(R.drawable.bewallet_history).into(viewHolder.imageViewLogo);
        } else if (listData.get(position).getImageRes() != 0) {
            Glide.with(mContext).load(listData.get(position).getImageRes()).placeholder(R.drawable.bewallet_history).into(viewHolder.imageViewLogo);
        } else {
            Glide.with(mContext).load(R.drawable.bewallet_history).placeholder(R.drawable.bewallet_history).into(viewHolder.imageViewLogo);
        }

        // The star shows the Realm state, looked up by name on every bind, not the model's
        // isFavorite flag.
        if (FavoriteRealmUtill.getByName(listData.get(position).getServiceName()) != null) {
            viewHolder.icFavorite.setImageResource(R.drawable.ic_star_fill);
        } else {
            viewHolder.icFavorite.setImageResource(R.drawable.ic_star_no_fill);
        }
        // A new listener is set on every bind, so a recycled row reports its current position;
        // mController must be set before the first tap.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mController.onClickItem(position);
            }
        });

        return row;
    }

    @Override
    public int getItemViewType(int position) {
        if (listData.get(position).isHeader()) {
            return TYPE_HEADER;
        }
        return TYPE_CONTENT;
    }

    /**
     * Moves catName to this row's category and adds one to header only when catName is already set
     * and differs; it returns 0 in every case.
     */
    public int setHeader(int position) {
        if (catName != null) {
            if (!catName.equals(listData.get(position).getCategoryName())) {
                catName = listData.get(position).getCategoryName();
                header += 1;
            }
        }
        return 0;
    }

    /**
     * The holders keep findViewById calls off the path that rebinds recycled rows.
     */
    class ViewHolderHeader {
        TextView textviewHeader;
    }

    class ViewHolderContent {
        ImageView imageViewLogo;
        TextView textviewName;
        View viewShadow;
        AdjustableImageView icFavorite;
    }
}
