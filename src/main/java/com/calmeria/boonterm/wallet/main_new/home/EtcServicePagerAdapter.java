package com.calmeria.boonterm.wallet.main_new.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.home.ev.EvMenuActivity;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.wallet.adapter.HomeMenu;
import com.calmeria.boonterm.wallet.wallet.bepay.BePayActivity;
import com.calmeria.boonterm.wallet.wallet.location.LocationActivity;

import java.util.ArrayList;

public class EtcServicePagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Static: addData on any instance replaces the list that every instance of this class reads,
     * and the list outlives the adapter.
     */
    private static ArrayList<HomeMenu> itemDetailsrrayList;
    private ArrayList<SubCategoryListModel> data;
    private Context context;
    static class ViewHolder{
        TextView txtName, txt_itemName, txtDes, txtPrice;
        ImageView itemImage;
        View viewImg;
        ProgressBar loading;
    }

    public EtcServicePagerAdapter(Context context) {
        this.context = context;
    }

    public void addData(ArrayList<HomeMenu> data) {
        itemDetailsrrayList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager stays empty until addData is called.
        return itemDetailsrrayList == null ? 0 : itemDetailsrrayList.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 22% of the pager width, so about 4.5 items are visible at once (1 /
        // 0.22).
        return (float) 0.22;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }

    public long getItemId(int position) {
        return position;
    }

    public HomeMenu getItem(int position) {
        return itemDetailsrrayList.get(position);
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(View)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_item_hot_service, container, false);
        ImageView imgItem;
        TextView txtName;
        View viewImg;
        txtName = view.findViewById(R.id.txtName);
        viewImg = view.findViewById(R.id.viewItemService);
        imgItem = view.findViewById(R.id.imgService);
        try {
            txtName.setText(getItem(position).getName());
            imgItem.setImageResource(getItem(position).getResDrawable());
            // The page is inserted at index 0. If the name or drawable lookup throws, the view is
            // returned without being added to the container.
            container.addView(view, 0);
        } catch (Exception e) {

        }
        viewImg.setOnClickListener(this);
        // The tag carries the HomeMenu, so onClick needs no position.
        viewImg.setTag(itemDetailsrrayList.get(position));
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The cast requires that the container is a ViewPager.
        ViewPager pager = (ViewPager) container;
        pager.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        HomeMenu item = (HomeMenu) v.getTag();
        if (v.getId() == R.id.viewItemService) {
            try {
                // Only DONATE, LINE_STICKER, BOONTERM, BE_PAY, TYPE_THE_1 and TYPE_EV open a screen;
                // other menu types do nothing. Failures while starting an activity are logged, not
                // rethrown.
                switch (item.getMenuType()) {
                    case DONATE:
                        context.startActivity(new Intent(context, CommingSoonActivity.class));
                        break;
                    case LINE_STICKER:

                        context.startActivity(new Intent(context, CommingSoonActivity.class));
                        break;
                    case BOONTERM:
                        context.startActivity(new Intent(context, LocationActivity.class));
                        break;
                    case BE_PAY:
                        context.startActivity(new Intent(context, BePayActivity.class));
                        break;
                    case TYPE_THE_1:
                        context.startActivity(new Intent(context, RegisterThe1Activity.class));
                        break;
                    case TYPE_EV:
                        context.startActivity(new Intent(context, EvMenuActivity.class));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
