/*
 * Feeds the news list into a RecyclerView, one row per NewsModel in the list handed to the
 * constructor. The list is held by reference, so the owner changes its contents and then notifies
 * the adapter. Rows show a title and an image that Glide loads, with a spinner while it loads. A
 * click reports the row's position to the listener set through setListener. A pager row type also
 * exists; its ViewPager gets a fresh ViewPagerAdapter that shares the same listener.
 */
package com.calmeria.boonterm.wallet.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ImageViewAspectRatio;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.service.news.bean.NewsModel;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the owning fragment, which replaces the contents of this list rather than the
     * reference.
     */
    private ArrayList<NewsModel> listData;
    private Context mContext;
    private NewsFragmentViewController.OnClickNews mListener;

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_PAGER = 2;

    public NewsAdapter(Context context,ArrayList<NewsModel> listData){
        this.listData = listData;
        this.mContext = context;
    }

    public void setListener(NewsFragmentViewController.OnClickNews listener){
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_IMAGE:
                final View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news_normal_view, parent, false);
                final ViewHolderNormal viewHolderNormal = new ViewHolderNormal(normalView);
                holder = viewHolderNormal;
                normalView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The holder's adapter position is read at click time, so a recycled
                        // holder reports the row it now shows rather than the one it was created
                        // for. setListener must have been called before any click, because
                        // mListener is called directly.
                        mListener.onClickNews(viewHolderNormal.getAdapterPosition());
                    }
                });
                break;
            case TYPE_PAGER:
                final View pagerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news_pager_view, parent, false);
                holder = new ViewHolderPager(pagerView);
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_IMAGE:
                ViewHolderNormal viewHolder = (ViewHolderNormal) holder;
                viewHolder.textTitle.setText(listData.get(position).getTitle());
                // Without a URL no image request is made, and the spinner is hidden straight away.
                if(!TextUtils.isEmpty(listData.get(position).getFileUrl())) {
                    viewHolder.viewLoading.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(listData.get(position).getFileUrl())
                            .listener(new RequestListener< String, GlideDrawable >() {
                                @Override
                                public boolean onException(Exception e, String model, Target< GlideDrawable > target, boolean isFirstResource) {
                                    ((ViewHolderNormal)holder).viewLoading.setVisibility(View.GONE);
                                    // Returning false leaves Glide to set the loaded image or the
                                    // error drawable on the target itself. The listener only hides
                                    // the spinner, on failure as well as on success.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target< GlideDrawable > target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    ((ViewHolderNormal)holder).viewLoading.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .fitCenter().error(0).into(viewHolder.imageView);
                }else{
                    ((ViewHolderNormal)holder).viewLoading.setVisibility(View.GONE);
                }
                break;
            case TYPE_PAGER:
                ViewHolderPager viewHolderPager = (ViewHolderPager) holder;
                ViewPagerAdapter adapter = new ViewPagerAdapter(mContext);
                adapter.setmListener(mListener);
                viewHolderPager.viewPager.setAdapter(adapter);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_IMAGE;
    }


    /**
     * Holds one normal row's views, which ButterKnife fills from the inflated layout in the
     * constructor.
     */
    class ViewHolderNormal extends RecyclerView.ViewHolder{

        @BindView(R.id.img)
        ImageViewAspectRatio imageView;
        @BindView(R.id.textview_title)
        TextView textTitle;
        @BindView(R.id.view_loading)
        ProgressBar viewLoading;

        public ViewHolderNormal(View v){
            super(v);
            ButterKnife.bind(this,v);
        }
    }

    class ViewHolderPager extends RecyclerView.ViewHolder{
        @BindView(R.id.view_pager)
        ViewPager viewPager;

        ViewHolderPager(View v){
            super(v);
            ButterKnife.bind(this,v);
        }

    }



}
