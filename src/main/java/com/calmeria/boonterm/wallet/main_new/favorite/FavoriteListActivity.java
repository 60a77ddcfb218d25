/*
 * Builds one list of every service from the cached top-up and billing sub-categories, shows it
 * grouped under sticky sub-category headers, and lets the user mark or unmark each service as a
 * favorite. Favorite state is kept in Realm through FavoriteRealmUtill and keyed by service name.
 * setData reads that state once, when the rows are built. Each tap then writes to Realm and
 * rebinds the adapter. The activity and the adapter hold the same listData, so a row replaced with
 * set() shows once getRefresh runs, and going back returns RESULT_OK with an empty intent.
 */
package com.calmeria.boonterm.wallet.main_new.favorite;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main.ShareData;
import com.calmeria.boonterm.wallet.main_new.favorite.adapter.FavoriteAdapter;
import com.calmeria.boonterm.wallet.main_new.favorite.adapter.FavoriteModel;
import com.calmeria.boonterm.wallet.main_new.favorite.adapter.FavoriteRealm;
import com.calmeria.boonterm.wallet.main_new.favorite.adapter.FavoriteRealmUtill;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServiceOnlineResultModel;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.BankItemController;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FavoriteListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewListService)
    StickyListHeadersListView recyclerViewListService;
    private FavoriteAdapter adapter;
    /**
     * listData is the flat row list shared with the adapter; setData appends top-up rows and then
     * billing rows, so a position names the same row in both places.
     */
    private ArrayList<FavoriteModel> listData, favoriteListData;
    private ArrayList<SubCategoryListModel> dataTopup;
    private ArrayList<ServiceOnlineResultModel> data;
    private ArrayList<SubCategoryListModel> dataBill;
    /**
     * Compared with each sub-category name in setData; when one matches, that group's id is forced
     * to 0 instead of its index.
     */
    private String umm = "";
    @BindView(R.id.anim_favorite)
    LottieAnimationView animFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);
        // Must run right after setContentView and before any bound view is touched, because it
        // fills toolbar, recyclerViewListService and animFavorite.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(FavoriteListActivity.this);
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        listData = new ArrayList<>();
        // Copies each sub-category list, so appending rows never touches the ShareData lists; a
        // missing top-up or billing payload adds no rows.
        if (ShareData.getInstance().getTopupData() != null)
            dataTopup = new ArrayList<>(ShareData.getInstance().getTopupData().getSubCategoryList());
        else dataTopup = new ArrayList<>();
        if (ShareData.getInstance().getBillingData() != null)
            dataBill = new ArrayList<>(ShareData.getInstance().getBillingData().getSubCategoryList());
        else dataBill = new ArrayList<>();
        // Order matters: top-up rows come first, then billing, and both must be in listData before
        // the adapter is built on it.
        setData(dataTopup);
        setData(dataBill);
        adapter = new FavoriteAdapter(this, listData);
        adapter.setController(new BankItemController() {
            @Override
            public void onClickItem(int position) {
                // A tap flips the row's favorite state, replaces the row with a fresh model and
                // updates Realm to match; the new model always has isHeader false, no imageRes and
                // the default isActive true.
                if (listData.get(position).isFavorite()) {
                    listData.set(position, new FavoriteModel(listData.get(position).getServiceId(), false, false, listData.get(position).getCategoryName(), listData.get(position).getServiceName(), listData.get(position).getImagePath()));
                    // Removes only the first stored favorite with this service name.
                    FavoriteRealmUtill.clearByName(listData.get(position).getServiceName());
                    getRefresh();
                } else {
                    listData.set(position, new FavoriteModel(listData.get(position).getServiceId(), false, true, listData.get(position).getCategoryName(), listData.get(position).getServiceName(), listData.get(position).getImagePath()));
                    // setFavorites appends to the stored favorites without clearing them first,
                    // unlike setFavorite, which wipes them.
                    RealmList<FavoriteRealm> favorites = new RealmList<>();
                    FavoriteRealm model = new FavoriteRealm();
                    model.setName(listData.get(position).getServiceName());
                    model.setImagePath(listData.get(position).getImagePath());
                    favorites.add(model);
                    FavoriteRealmUtill.setFavorites(favorites);
                    // The animation plays only when a favorite is added; the listener below hides
                    // it again when it ends.
                    animFavorite.setVisibility(View.VISIBLE);
                    animFavorite.playAnimation();
                    getRefresh();
                }
            }
        });
        recyclerViewListService.setAdapter(adapter);
        animFavorite.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Hides the overlay after each play so it does not stay over the list.
            @Override
            public void onAnimationEnd(Animator animator) {
                animFavorite.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private List<FavoriteRealm> getSearchResults() {
        List<FavoriteRealm> items = new ArrayList<>();
        items = FavoriteRealmUtill.getMyFavorite();
        return items;
    }

    /**
     * Rebinds the adapter to the same listData, and getView re-reads Realm for each star, so the
     * stars follow what was just stored.
     */
    public void getRefresh() {
        adapter.updateItems(listData);
    }

    // The first service of every sub-category is flagged as the header row
    public void setData(ArrayList<SubCategoryListModel> model) {
        // The group id passed as serviceId is the sub-category index i, which the adapter returns
        // as the sticky header id, and i restarts at 0 on each call; for example, two top-up
        // sub-categories with 3 and 2 services give ids 0,0,0,1,1, with the header flag on the
        // first and fourth rows.
        for (int i = 0; i < model.size(); i++) {
            for (int y = 0; y < model.get(i).getServiceList().size(); y++) {
                if (y == 0) {
                    // The favorite flag comes from a Realm lookup by name for each service; a
                    // sub-category with an empty service list adds no rows.
                    listData.add(new FavoriteModel(umm.equals(model.get(i).getSubCategoryName()) ? 0 :i, true, FavoriteRealmUtill.getByName(model.get(i).getServiceList().get(y).getServiceName()) != null, model.get(i).getSubCategoryName(), model.get(i).getServiceList().get(y).getServiceName(), model.get(i).getServiceList().get(y).getFileUrl()));
                } else {
                    listData.add(new FavoriteModel(umm.equals(model.get(i).getSubCategoryName()) ? 0 :i, false, FavoriteRealmUtill.getByName(model.get(i).getServiceList().get(y).getServiceName()) != null, model.get(i).getSubCategoryName(), model.get(i).getServiceList().get(y).getServiceName(), model.get(i).getServiceList().get(y).getFileUrl()));
                }
            }

        }
    }
}
