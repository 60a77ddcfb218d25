/*
 * Fills a ViewPager with one tile per home menu entry, each showing a name and an icon. Tapping a
 * tile opens the billing or coming-soon screen for its menu type. The entry list lives in a static
 * field, so addData on any instance changes what every instance shows. On tap, billing
 * sub-categories are copied from ShareData and chosen by a fixed position for each menu type.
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
import com.calmeria.boonterm.wallet.custom.fragment.gridview.GridFragmentViewController;
import com.calmeria.boonterm.wallet.main.ShareData;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.wallet.adapter.HomeMenu;

import java.util.ArrayList;

public class PaybillServicePagerAdapter extends PagerAdapter implements View.OnClickListener {


    private Context context;

    /**
     * The list is static and shared by all adapters. It stays null until addData runs, and
     * getCount treats null as zero pages.
     */
    private static ArrayList<HomeMenu> itemDetailsrrayList;
    private ArrayList<SubCategoryListModel> data;

    public PaybillServicePagerAdapter(Context context) {
        this.context = context;

    }

    public void addData(ArrayList<HomeMenu> itemDetailsrrayList) {
        PaybillServicePagerAdapter.itemDetailsrrayList = itemDetailsrrayList;
        // This makes the pager query getCount again and rebuild its pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemDetailsrrayList == null ? 0 : itemDetailsrrayList.size();
    }

    public long getItemId(int position) {
        return position;
    }

    // Each page shows a quarter of the pager width
    @Override
    public float getPageWidth(int position) {
        return 0.25f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    public HomeMenu getItem(int position) {
        return itemDetailsrrayList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View returnView = inflater.inflate(R.layout.new_item_hot_service, container, false);

        ImageView itemImage = (ImageView) returnView.findViewById(R.id.imgService);
        TextView txtName = (TextView) returnView.findViewById(R.id.txtName);
        View viewItemService = returnView.findViewById(R.id.viewItemService);


        // If reading the entry or setting its image throws, the view is not added to the container
        // but is still returned with its click handler.
        try {
            txtName.setText(getItem(position).getName());

            itemImage.setImageResource(getItem(position).getResDrawable());
            container.addView(returnView, 0);
        } catch (Exception e) {

        }

        viewItemService.setOnClickListener(this);
        // The tag carries the menu entry to onClick.
        viewItemService.setTag(itemDetailsrrayList.get(position));

        return returnView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    static class ViewHolder {
        ImageView itemImage;
        TextView txtName;
        TextView txtPrice;
        TextView txtDes;
        ProgressBar loading;
        View viewImg;
        TextView txt_itemName;
    }


    @Override
    public void onClick(View view) {
        HomeMenu tag = (HomeMenu) view.getTag();
        // The sub-category list is copied into a new ArrayList. Without billing data the list is
        // empty, so any positional lookup below throws and the catch prints it.
        if (ShareData.getInstance().getBillingData() != null) {
            data = new ArrayList<SubCategoryListModel>(
                    ShareData.getInstance().getBillingData().getSubCategoryList());
        } else {
            data = new ArrayList<>();
        }
        GridFragmentViewController.newInstance(data, GridFragmentViewController.GridType.TYPE_BILL);
        switch (view.getId()) {
            case R.id.viewItemService:
                try {
                    // BILL_WATER uses index 0, BILL_MOBILE index 1 and ETC index 2, while
                    // BILL_TICKET opens coming-soon without data. Other menu types do nothing. For
                    // example, with only two sub-categories, ETC asks for index 2, and the
                    // IndexOutOfBoundsException is caught and printed.
                    switch (tag.getMenuType()) {
                        case BILL_WATER:

                            Intent intentPea = new Intent(context, BillingActivity.class);
                            intentPea.putExtra("data", data.get(0));
                            context.startActivity(intentPea);
                            break;
                        case BILL_MOBILE:

                            Intent intentMobile = new Intent(context, BillingActivity.class);
                            intentMobile.putExtra("data", data.get(1));
                            context.startActivity(intentMobile);
                            break;

                        case BILL_TICKET:
                            Intent intentCommingSoon = new Intent(context, CommingSoonActivity.class);
                            context.startActivity(intentCommingSoon);
                            break;

                        case ETC:
                            Intent intentEtc = new Intent(context, BillingActivity.class);
                            intentEtc.putExtra("data", data.get(2));
                            context.startActivity(intentEtc);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
