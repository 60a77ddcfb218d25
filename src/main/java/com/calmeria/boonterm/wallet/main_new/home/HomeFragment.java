/*
 * Builds the home tab in onCreateView: it binds the views, attaches the promotion pager and fills
 * the four service rows once from fixed menu lists. It then starts two independent network calls,
 * one for the news feed and one for the campaign check. Each callback first checks isAdded, so a
 * response arriving after the fragment is detached touches no view. The news call hides the
 * loading bar and ends the pull-to-refresh animation whatever its result, while the campaign call
 * only toggles the lucky icon. A pull-down repeats both calls and posts
 * NewMainActivity.UpdateUserData on RxBus.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.lib.ImageUtil;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.main_new.home.campaign.ChaineseNewYearCampaignActivity;
import com.calmeria.boonterm.wallet.main_new.home.promotion.PromotionPagerAdapter;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.campaign.CampaignService;
import com.calmeria.boonterm.wallet.service.campaign.bean.CheckCampaignsResponse;
import com.calmeria.boonterm.wallet.service.news.NewsService;
import com.calmeria.boonterm.wallet.service.news.bean.NewsModel;
import com.calmeria.boonterm.wallet.service.news.bean.NewsResponse;
import com.calmeria.boonterm.wallet.wallet.adapter.HomeMenu;
import com.calmeria.boonterm.wallet.wallet.adapter.MenuType;
import com.hlab.animatedPullToRefresh.AnimatedPullToRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab of NewMainActivity: the promotion pager (news banners and the weight-scale banner), the
 * hot, top-up, bill and other service rows, and the lucky icon of a running campaign. Pulling down
 * reloads the promotions and the campaign and asks the main screen to refresh the balance.
 */
public class HomeFragment extends Fragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay unset until then.
     */
    @BindView(R.id.pagerPromotion)
    ViewPager pagerPromotion;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.linear_item_hot)
    LinearLayout linearItemHot;
    @BindView(R.id.linear_item_topup)
    LinearLayout linearItemTopup;
    @BindView(R.id.linear_item_bill)
    LinearLayout linearItemBill;
    @BindView(R.id.linear_item_etc)
    LinearLayout linearItemEtc;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.refresh)
    AnimatedPullToRefreshLayout refresh;
    @BindView(R.id.scroll_hot)
    HorizontalScrollView scrollHot;
    @BindView(R.id.scroll_topup)
    HorizontalScrollView scrollTopup;
    @BindView(R.id.scroll_bill)
    HorizontalScrollView scrollBill;
    @BindView(R.id.scroll_etc)
    HorizontalScrollView scrollEtc;
    @BindView(R.id.processloading)
    LinearLayout processloading;
    @BindView(R.id.imgLucky)
    ImageView imgLucky;

    /**
     * Created once per view in onCreateView and reused by every later news load, which clears and
     * refills it.
     */
    private PromotionPagerAdapter promotionPagerAdapter;
    /**
     * The running campaign, handed to ChaineseNewYearCampaignActivity by the lucky icon.
     */
    private CheckCampaignsResponse campaignsData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        promotionPagerAdapter = new PromotionPagerAdapter(getContext());
        pagerPromotion.setAdapter(promotionPagerAdapter);
        // The service rows are fixed and built only here, so a refresh does not rebuild them.
        setServiceMenu();

        refresh.setOnRefreshListener(new AnimatedPullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The event goes out before the two reloads and does not wait for their results.
                RxBus.getInstance().send(new NewMainActivity.UpdateUserData());
                loadPromotion();
                checkCampaign();
            }
        });
        imgLucky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChaineseNewYearCampaignActivity.class);
                // The extra is keyed by the response class name; campaignsData is set on the same
                // branch that makes the icon visible.
                intent.putExtra(CheckCampaignsResponse.class.getName(), campaignsData);
                startActivity(intent);
            }
        });

        // Shown for the first load; only the news callbacks hide it, so the campaign call has no
        // effect on it.
        processloading.setVisibility(View.VISIBLE);
        loadPromotion();
        checkCampaign();
        return view;
    }

    /**
     * The menu types are the ones the row adapters route; the top-up and bill rows open the
     * sub-categories of the catalogue that NewMainActivity stored in ShareData.
     */
    private void setServiceMenu() {
        // Each list's order becomes the row's order on screen from the left, through fillRow.
        ArrayList<HomeMenu> hot = new ArrayList<>();
        hot.add(new HomeMenu(MenuType.ADD_MONEY, "เติมเงินมือถือ", R.drawable.ic_add_money));
        hot.add(new HomeMenu(MenuType.BILL_MOBILE, "จ่ายบิลมือถือ", R.drawable.ic_withdraw));
        hot.add(new HomeMenu(MenuType.ADD_GAME_MONEY, "บัตรเติมเกม", R.drawable.ic_star));
        hot.add(new HomeMenu(MenuType.WIFI, "อินเทอร์เน็ต", R.drawable.ic_charger));

        ArrayList<HomeMenu> topup = new ArrayList<>();
        topup.add(new HomeMenu(MenuType.ADD_MONEY, "เติมเงินมือถือ", R.drawable.ic_add_money));
        topup.add(new HomeMenu(MenuType.ADD_GAME_MONEY, "บัตรเติมเกม", R.drawable.ic_star));
        topup.add(new HomeMenu(MenuType.ADD_CREDIT, "บัตรเงินสด", R.drawable.ic_star_fill));
        topup.add(new HomeMenu(MenuType.WIFI, "อินเทอร์เน็ต", R.drawable.ic_charger));
        topup.add(new HomeMenu(MenuType.IFLIX, "iflix", R.drawable.ic_vending_icon));
        topup.add(new HomeMenu(MenuType.JOOX, "JOOX", R.drawable.ic_home_mail));

        ArrayList<HomeMenu> bill = new ArrayList<>();
        bill.add(new HomeMenu(MenuType.BILL_WATER, "ค่าน้ำ ค่าไฟ", R.drawable.ic_scan_bill));
        bill.add(new HomeMenu(MenuType.BILL_MOBILE, "บิลมือถือ", R.drawable.ic_withdraw));
        bill.add(new HomeMenu(MenuType.ETC, "บิลอื่นๆ", R.drawable.ic_history));
        bill.add(new HomeMenu(MenuType.BILL_TICKET, "ตั๋ว", R.drawable.ic_star_no_fill));

        ArrayList<HomeMenu> etc = new ArrayList<>();
        // Only this row takes labels from string resources; the labels in the other rows are
        // literals.
        etc.add(new HomeMenu(MenuType.BE_PAY, getString(R.string.text_wallet_qr_be_pay), R.drawable.ic_qr_be_pay));
        etc.add(new HomeMenu(MenuType.BOONTERM, getString(R.string.text_wallet_location), R.drawable.ic_nearby));
        etc.add(new HomeMenu(MenuType.TYPE_THE_1, "The 1", R.drawable.ic_user));
        etc.add(new HomeMenu(MenuType.TYPE_EV, "EV", R.drawable.battery_80));
        etc.add(new HomeMenu(MenuType.DONATE, "บริจาค", R.drawable.ic_success));
        etc.add(new HomeMenu(MenuType.LINE_STICKER, "สติกเกอร์ไลน์", R.drawable.ic_star_fill));

        // The hot and top-up rows share one adapter, whose list is static: each row is filled
        // before the next addData, and the items keep their HomeMenu as tag for the clicks.
        HotServicePagerAdapter hotAdapter = new HotServicePagerAdapter(getContext());
        hotAdapter.addData(hot);
        fillRow(hotAdapter, linearItemHot);
        hotAdapter.addData(topup);
        fillRow(hotAdapter, linearItemTopup);
        PaybillServicePagerAdapter billAdapter = new PaybillServicePagerAdapter(getContext());
        billAdapter.addData(bill);
        fillRow(billAdapter, linearItemBill);
        EtcServicePagerAdapter etcAdapter = new EtcServicePagerAdapter(getContext());
        etcAdapter.addData(etc);
        fillRow(etcAdapter, linearItemEtc);
    }

    /**
     * The adapters add each item at index 0, so the items are made from the last to the first.
     */
    private void fillRow(PagerAdapter adapter, LinearLayout row) {
        // Clearing first makes the call repeatable without doubling the row's items.
        row.removeAllViews();
        // For example, the hot row has 4 menus, so i runs 3, 2, 1, 0; each new item goes to index
        // 0 and pushes the earlier ones right, and the row ends as menus 0, 1, 2, 3 from the left.
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            adapter.instantiateItem(row, i);
        }
    }

    /**
     * The news banners, followed by the weight-scale banner, which the pager adapter draws and
     * routes by its title.
     */
    private void loadPromotion() {
        ServiceGenerator.createServiceWithSession(NewsService.class)
                .getNewsFeed()
                .enqueue(new Callback<NewsResponse>() {
                    @Override
                    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                        // The fragment may be detached by the time Retrofit calls back; without
                        // this guard the bound views and getActivity() could be used with no
                        // activity.
                        if (!isAdded()) {
                            return;
                        }
                        processloading.setVisibility(View.GONE);
                        // Both callbacks end the pull animation, so it stops whatever the outcome.
                        refresh.refreshComplete();
                        NewsResponse newsResponse = response.body();
                        // Clearing before adding keeps a refresh from stacking a second copy of
                        // the banners.
                        promotionPagerAdapter.clearData();
                        if (newsResponse != null && newsResponse.isSuccess()) {
                            if (newsResponse.getResult() != null) {
                                promotionPagerAdapter.addData(newsResponse.getResult());
                            }
                        } else {
                            // Any unsuccessful result, including the null body Retrofit gives for
                            // an HTTP error, is handed to checkSessionExpire with the error body
                            // and the request.
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                        // Added after every outcome, so the pager holds at least this one banner
                        // even when the feed fails or is empty.
                        promotionPagerAdapter.addData(new NewsModel("WEIGHTSCALE"));
                    }

                    @Override
                    public void onFailure(Call<NewsResponse> call, Throwable t) {
                        if (!isAdded()) {
                            return;
                        }
                        processloading.setVisibility(View.GONE);
                        refresh.refreshComplete();
                        promotionPagerAdapter.clearData();
                        // Same fallback as a failed response: the pager shows only the
                        // weight-scale banner.
                        promotionPagerAdapter.addData(new NewsModel("WEIGHTSCALE"));
                    }
                });
    }

    /**
     * The lucky icon shows only while a campaign is active (CampaignActive.status "1").
     */
    private void checkCampaign() {
        // Built with the campaign service factory, not the session factory used for the news feed.
        ServiceGenerator.createServiceCampaign(CampaignService.class)
                .newCheckCampaign()
                .enqueue(new Callback<CheckCampaignsResponse>() {
                    @Override
                    public void onResponse(Call<CheckCampaignsResponse> call, Response<CheckCampaignsResponse> response) {
                        if (!isAdded()) {
                            return;
                        }
                        CheckCampaignsResponse body = response.body();
                        // Each link of the chain is null-checked in order, so a missing result,
                        // data or CampaignActive hides the icon rather than throwing; "1".equals
                        // also tolerates a null status.
                        if (body != null && body.isSuccess() && body.getResult() != null
                                && body.getResult().getData() != null
                                && body.getResult().getCampaignActive() != null
                                && "1".equals(body.getResult().getCampaignActive().getStatus())) {
                            // Kept for the lucky icon's click; a later failed or inactive check
                            // hides the icon but leaves this value as it was.
                            campaignsData = body;
                            ImageUtil.loadString(getContext(), body.getResult().getData().getIcon(), imgLucky, R.drawable.ic_star_fill);
                            imgLucky.setVisibility(View.VISIBLE);
                        } else {
                            imgLucky.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckCampaignsResponse> call, Throwable t) {
                        // A network failure hides the icon, so a campaign shown by an earlier
                        // check disappears after a failed refresh.
                        if (isAdded()) {
                            imgLucky.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
