/*
 * Pager adapter for a horizontal row of home-menu shortcuts. addData stores a list of HomeMenu
 * items, instantiateItem inflates one tile per item with its name and icon and tags the tile with
 * its item, and onClick opens the screen for the tapped item's menu type. On each click the top-up
 * and billing sub-category lists are copied from ShareData. Most menu types then pick a
 * sub-category by fixed index, while IFLIX and JOOX search the top-up list by service name through
 * getSubCategory.
 */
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
import com.calmeria.boonterm.wallet.bill.BillingActivity;
import com.calmeria.boonterm.wallet.main.ShareData;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServiceListModel;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.topup.TopupActivity;
import com.calmeria.boonterm.wallet.wallet.adapter.HomeMenu;
import com.calmeria.boonterm.wallet.wallet.adapter.MenuType;

import java.util.ArrayList;

public class HotServicePagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Because this field is static, every instance of this adapter shares the list most recently
     * passed to addData; getCount treats null as zero pages.
     */
    private static ArrayList<HomeMenu> itemDetailsrrayList;
    /**
     * Rebuilt from ShareData on every click and read by getSubCategory; each becomes an empty list
     * when ShareData holds no matching data.
     */
    private ArrayList<SubCategoryListModel> data, dataBill;
    private Context context;
    static class ViewHolder{
        TextView txtName, txt_itemName, txtDes, txtPrice;
        ImageView itemImage;
        View viewImg;
        ProgressBar loading;
    }

    public HotServicePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list rather than appending to it, and notifyDataSetChanged makes the pager
     * recount and rebuild its pages.
     */
    public void addData(ArrayList<HomeMenu> data) {
        itemDetailsrrayList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemDetailsrrayList == null ? 0 : itemDetailsrrayList.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 22% of the pager's width, so about 1 / 0.22 ≈ 4.5 tiles are visible at
        // once.
        return (float) 0.22;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the inflated view itself, which is what instantiateItem returns.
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
        txtName = (TextView) view.findViewById(R.id.txtName);
        viewImg = view.findViewById(R.id.viewItemService);
        imgItem = (ImageView) view.findViewById(R.id.imgService);
        try {
            txtName.setText(getItem(position).getName());
            imgItem.setImageResource(getItem(position).getResDrawable());
            // The view is added at index 0 only if setting the name and icon raised no exception;
            // any exception is swallowed and the view is still returned.
            container.addView(view, 0);
        } catch (Exception e) {

        }
        viewImg.setOnClickListener(this);
        // The tag carries the menu item so onClick can read its type back from the tapped view.
        viewImg.setTag(itemDetailsrrayList.get(position));
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        // Removes the view that instantiateItem returned for this position.
        pager.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        HomeMenu item = (HomeMenu) v.getTag();
        // Copies are taken so the indexes below read a snapshot of the current top-up and billing
        // sub-category lists.
        if (ShareData.getInstance().getTopupData() != null) {
            data = new ArrayList<>(ShareData.getInstance().getTopupData().getSubCategoryList());
        } else {
            data = new ArrayList<>();
        }
        if (ShareData.getInstance().getBillingData() != null) {
            dataBill = new ArrayList<>(ShareData.getInstance().getBillingData().getSubCategoryList());
        } else {
            dataBill = new ArrayList<>();
        }
        // Uses fixed indexes. ADD_MONEY takes top-up entry 0, ADD_GAME_MONEY 1, ADD_CREDIT 2 and
        // WIFI 3, and BILL_MOBILE takes billing entry 1. Each case needs its list to be long
        // enough, or get throws IndexOutOfBoundsException. Menu types not listed do nothing.
        if (v.getId() == R.id.viewItemService) {
            switch (item.getMenuType()) {
                case ADD_MONEY:
                    Intent intent0 = new Intent(context, TopupActivity.class);
                    intent0.putExtra("data", data.get(0));
                    context.startActivity(intent0);
                    break;
                case ADD_GAME_MONEY:
                    Intent intent1 = new Intent(context, TopupActivity.class);
                    intent1.putExtra("data", data.get(1));
                    context.startActivity(intent1);
                    break;
                case ADD_CREDIT:

                    Intent intent2 = new Intent(context, TopupActivity.class);
                    intent2.putExtra("data", data.get(2));
                    context.startActivity(intent2);
                    break;
                case BILL_MOBILE:

                    Intent intent3 = new Intent(context, BillingActivity.class);
                    intent3.putExtra("data", dataBill.get(1));
                    context.startActivity(intent3);
                    break;
                case WIFI:
                    Intent intent4 = new Intent(context, TopupActivity.class);
                    intent4.putExtra("data", data.get(3));
                    context.startActivity(intent4);
                    break;
                // IFLIX and JOOX are found by service name instead, in whichever top-up
                // sub-category sells them.
                case IFLIX:
                case JOOX:
                    Intent intent5 = new Intent(context, item.getMenuType() == MenuType.IFLIX ? IflixActivity.class : JooxActivity.class);
                    intent5.putExtra("data", getSubCategory(item.getMenuType().name()));
                    context.startActivity(intent5);
                    break;
            }
        }
    }

    /**
     * The top-up sub-category that sells the named service, or else the first one, on which the
     * service screen shows its coming-soon page.
     */
    private SubCategoryListModel getSubCategory(String serviceName) {
        // Scans sub-categories in list order and returns the first one with a service whose
        // display name contains serviceName; for example, the display name "IFLIX Premium" matches
        // "IFLIX". The match is case-sensitive, and services with a null display name are skipped.
        for (SubCategoryListModel subCategory : data) {
            for (ServiceListModel service : subCategory.getServiceList()) {
                if (service.getDisplayServiceName() != null && service.getDisplayServiceName().contains(serviceName)) {
                    return subCategory;
                }
            }
        }
        // With no match, returns the first top-up entry, which requires the top-up list to be
        // non-empty.
        return data.get(0);
    }
}
