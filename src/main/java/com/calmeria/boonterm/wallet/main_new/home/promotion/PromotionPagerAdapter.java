/*
 * Supplies a ViewPager with pages built from a list of NewsModel items, each page 83% of the
 * pager's width. instantiateItem picks the layout for each item: an item with a non-null name
 * becomes a weather card showing time, temperature, icon and a day or night background. Any other
 * item becomes a promotion banner, and tapping its image opens WeightScaleActivity or NewsDetail.
 * The list is a static field, so all adapter instances share it and each constructor starts it
 * empty again; the addData and clearData methods change it and notify the pager.
 */
package com.calmeria.boonterm.wallet.main_new.home.promotion;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.lib.ImageUtil;
import com.calmeria.boonterm.wallet.main_new.home.weightscale.WeightScaleActivity;
import com.calmeria.boonterm.wallet.service.news.bean.NewsModel;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PromotionPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and replaced whenever a new adapter is
     * constructed.
     */
    private static ArrayList<NewsModel> itemDetailsrrayList;
    private Context context;
    private ArrayList<SubCategoryListModel> data;

    /**
     * ButterKnife rebinds this on every promotion page, so it points at the most recently
     * instantiated banner, not at any particular page.
     */
    @BindView(R.id.imgPromotion)
    ImageView imgPromotion;
    /** Constructor of the class */
    public PromotionPagerAdapter(Context context) {
        this.context = context;
        // A list obtained earlier through getListData is no longer the adapter's list after this.
        itemDetailsrrayList = new ArrayList<>();
    }
    /**
     * Returns the live list, so changes made through it skip notifyDataSetChanged.
     */
    public ArrayList<NewsModel> getListData() {
        return itemDetailsrrayList;
    }

    public void addData(ArrayList<NewsModel> data) {
        this.itemDetailsrrayList.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * position must be between 0 and the current size inclusive, or ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void addData(NewsModel data, int position) {
        this.itemDetailsrrayList.add(position, data);
        notifyDataSetChanged();
    }
    public void addData(NewsModel data) {
        this.itemDetailsrrayList.add(data);
        notifyDataSetChanged();
    }
    public void clearData() {
        this.itemDetailsrrayList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {

            return (itemDetailsrrayList == null) ? 0 : itemDetailsrrayList.size();

    }

    /**
     * Each page takes 0.83 of the pager width, so about 17% of the neighbouring page shows beside
     * it.
     */
    public float getPageWidth(int position) {
        return 0.83f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public NewsModel getItem(int position) {
            return itemDetailsrrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    static class ViewHolder
    {
        TextView textTamp;
        TextView textviewLocale;
        TextView textTime;
        TextView textviewDescription;
        ImageView imgWeather;
        LinearLayout bg;

    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A non-null name is the only thing that selects the weather layout; a null name selects
        // the promotion layout.
        if (getItem(position).getName() !=null) {
            ViewHolder holder ;
            View view = LayoutInflater.from(context).inflate(R.layout.new_item_pager_weather, container, false);

            holder = new ViewHolder();
            holder.textTamp = (TextView) view.findViewById(R.id.textTamp);
            holder.textviewLocale = (TextView) view.findViewById(R.id.textview_locale);
            holder.textTime= (TextView) view.findViewById(R.id.textTime);
            holder.textviewDescription = (TextView) view.findViewById(R.id.textview_description);
            holder.imgWeather = (ImageView) view.findViewById(R.id.img_weather);
            holder.bg = (LinearLayout) view.findViewById(R.id.bg);

            view.setTag(holder);
            try {
                Date date = Calendar.getInstance().getTime();
                // Formats with a 12-hour hour plus an AM/PM marker in GMT+7, e.g. 14:05 becomes
                // "02:05 PM".
                DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
                String formattedDate = dateFormat.format(date);
                // The temperature is turned into a string and later parsed back to a double, so a
                // non-numeric value throws at parseDouble.
                String temp = "" + getItem(position).getTemp();
                // Takes the icon's first two characters; an icon shorter than that throws, and the
                // catch leaves the card only partly filled.
                String icon = getItem(position).getIcon().substring(0, 2);
                // Uses the device-local hour, unlike the time text: hours 7 to 17 give the day
                // background, while 0 to 6 and 18 to 23 give night.
                int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (currentHour < 18 && currentHour > 6) {
                    holder.bg.setBackgroundResource(R.drawable.bg_weather_day);
                } else {
                    holder.bg.setBackgroundResource(R.drawable.bg_weather_night);
                }
                Glide.with(context)
                        .load(getItem(position).getIcon())
                        .asBitmap()
                        .into(holder.imgWeather);

                holder.textviewLocale.setText(getItem(position).getName());
                holder.textviewDescription.setText(getItem(position).getMain());
                double td = Double.parseDouble(temp);
                holder.textTime.setText(formattedDate);
                // One decimal in the default locale, e.g. 31.456 shows as "31.5°".
                holder.textTamp.setText(String.format("%.1f", td) +"°");

            } catch (Exception e) {

            }


            // Weather pages go in at child index 0, while promotion pages are appended at the end.
            container.addView(view, 0);
            return view;
        }

        else {
            View view = LayoutInflater.from(context).inflate(R.layout.new_item_pager_promotion, container, false);
            // Binding this adapter to the new page overwrites imgPromotion with this page's image.
            ButterKnife.bind(this,view);
            try {
                 // The title test ignores case, so "weightscale" matches too; such items show a
                 // bundled banner instead of a downloaded image.
                 if ("WEIGHTSCALE".equalsIgnoreCase(getItem(position).getTitle())) {
                     imgPromotion.setImageResource(R.drawable.ws_banner);
                }
               else {
                     // Other items load their image from getFileUrl, with bg_bewallet_empty passed
                     // as the fallback resource.
                     ImageUtil.loadString(context, getItem(position).getFileUrl(), imgPromotion, R.drawable.bg_bewallet_empty);
                }
                // The view is added to the container after this block, even if anything above throws.
            } catch (Exception e) {

            }
            container.addView(view);
            // Set after the try, so the banner stays tappable even if loading the image failed;
            // the tag carries the NewsModel that onClick reads back.
            imgPromotion.setOnClickListener(this);
            imgPromotion.setTag(itemDetailsrrayList.get(position));

            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, which is also why isViewFromObject
        // can compare them directly.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View view) {
        // Only banner images carry a NewsModel tag, and this cast depends on that.
        NewsModel news = (NewsModel)view.getTag();
        switch (view.getId()) {
            case R.id.imgPromotion:
                // Uses the same case-insensitive title test as instantiateItem: a matching item
                // opens the weight scale, and any other item is passed to NewsDetail under its
                // class-name key.
                if ("WEIGHTSCALE".equalsIgnoreCase(news.getTitle())) {
                    Intent i = new Intent(context, WeightScaleActivity.class);
                    context.startActivity(i);
                }
                else {
                    Intent i = new Intent(context, NewsDetail.class);
                    i.putExtra(NewsModel.class.getName(), news);
                    context.startActivity(i);
                }
                break;
        }
    }
}
