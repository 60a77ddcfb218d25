/*
 * Supplies a fixed three-page pager in which each page is a normal news row layout, and Glide
 * loads its image from a fixed address chosen by position. Positions 0 and 1 have their own
 * addresses, and any other position, here only 2, uses the third. Tapping a page passes its
 * position to the listener from setmListener, which must be set before the first tap.
 */
package com.calmeria.boonterm.wallet.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;

public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private NewsFragmentViewController.OnClickNews mListener;

    public ViewPagerAdapter(Context context){
        this.mContext = context;
    }

    public void setmListener(NewsFragmentViewController.OnClickNews mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and then added to the container by hand below, so
        // the pager holds the page view.
        View normalView = View.inflate(container.getContext(), R.layout.list_item_news_normal_view, null);
        ImageView imageView = normalView.findViewById(R.id.img);

        if (position == 0) {
            Glide.with(mContext)
                    .load("http://images.akamai.steamusercontent.com/ugc/1101418881351370848/B51AB5EFF8E32C5EF277AA1BD5C8CF34900EDBE6/" )
                    .into(imageView);
        } else if (position == 1) {
            Glide.with(mContext)
                    .load("http://game.mthai.com/wp-content/uploads/2015/06/lol-dota2.jpg" )
                    .into(imageView);
        } else {
            Glide.with(mContext)
                    .load("http://i.imgur.com/lNBEk4d.jpg" )
                    .into(imageView);
        }

        container.addView(normalView);
        normalView.setOnClickListener(v -> {
            mListener.onClickNews(position);
        });
        return normalView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a view matches only its own
        // object.
        return view.equals(object);
    }
}
