/*
 * Shows a user's weight-scale summary and history, and hosts food fragments on top of it. onCreate
 * sets up the toolbar, the history list and three buttons, then starts checkPrivilege and
 * getWeightScale. Both are asynchronous Retrofit calls keyed by the stored telephone number.
 * getWeightScale fills the adapter and the header (age, height, BMI, last weight, last update),
 * and a pull to refresh repeats it. checkPrivilege may offer a dialog whose OK leads to
 * getWeightScaleCode. The food button and the ItemClickListener callback add fragments to the back
 * stack and set countFragment, which onBackPressed reads to restore the title as each fragment is
 * popped.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy.FoodResponse;
import com.calmeria.boonterm.wallet.message.MessageActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.weightscale.WeightScaleService;
import com.calmeria.boonterm.wallet.service.weightscale.bean.RequestWeightScaleCode;
import com.calmeria.boonterm.wallet.service.weightscale.bean.WeightListItem;
import com.calmeria.boonterm.wallet.service.weightscale.bean.WeightScaleResponse;
import com.calmeria.boonterm.wallet.utility.DateHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.location.LocationActivity;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the three buttons, the ItemClickListener for food types and the
 * refresh listener, so all those callbacks land in this one instance.
 */
public class WeightScaleActivity extends BaseActivity implements View.OnClickListener, ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by ButterKnife.bind in onCreate; each view below must exist in activity_weight_scale
     * or binding throws.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.scroll)
    ScrollView mScrollView;
    @BindView(R.id.btnFood)
    LinearLayout btnFood;
    @BindView(R.id.btnPromotion)
    LinearLayout btnPromotion;
    @BindView(R.id.btnlocation)
    LinearLayout btnlocation;
    @BindView(R.id.textAge)
    TextView textAge;
    @BindView(R.id.texthigh)
    TextView texthigh;
    @BindView(R.id.textBmi)
    TextView textBmi;
    @BindView(R.id.textLastWeight)
    TextView textLastWeight;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.lastUpdate)
    TextView textLastUpdate;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.anim)
    LottieAnimationView anim;
    @BindView(R.id.layoutAnim)
    RelativeLayout layoutAnim;

    /**
     * Last fragment added; the back stack, not this field, decides what gets popped.
     */
    private Fragment fragment;
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Always 1 in this class, so the list gets a LinearLayoutManager; a value above 1 would switch
     * it to a grid with that many columns.
     */
    private int mColumnCount = 1;
    /**
     * Depth of fragments shown over the summary: 0 none, 1 the food-type fragment, 2 the fragment
     * for a chosen food type. onBackPressed uses it to pick the title to restore.
     */
    private int countFragment = 0;
    WeightScaleItemRecyclerViewAdapter adapter;
    /**
     * Starts empty so the adapter has a list before any response arrives; getWeightScale replaces
     * it with the server list, which the adapter then shares.
     */
    private List<WeightListItem> weightList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_scale);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter keeps this same list reference until addData swaps it.
        adapter = new WeightScaleItemRecyclerViewAdapter(weightList);
        if (mColumnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(this));
        } else {
            list.setLayoutManager(new GridLayoutManager(this, mColumnCount));
        }
        list.setAdapter(adapter);

        btnFood.setOnClickListener(this);
        btnPromotion.setOnClickListener(this);
        btnlocation.setOnClickListener(this);

        // The reset waits 100 ms, so it runs after the first layout pass and the page opens at its
        // top.
        mScrollView.postDelayed(new Runnable() {
            public void run() {
                WeightScaleActivity.this.mScrollView.scrollTo(0, 0);

            }
        }, 100L);

        // Both requests start at once and may answer in either order; one drives dialogs, the
        // other the list and header.
        checkPrivilege();
        getWeightScale();
        refresh.setOnRefreshListener(this);
        // The name comes from the cached account data, not from the weight-scale response.
        textName.setText(AccountHelper.getInstance().getAccountData().getFullName());
    }

    /**
     * Requests a weight-scale code for the stored telephone number. On a successful body it shows
     * the animation overlay, then hides it and shows the server's message when the animation ends.
     * An empty or unsuccessful body only closes the loading dialog, and a network failure is
     * logged.
     */
    private void getWeightScaleCode() {
        DialogHelper.showLoadingDialog(WeightScaleActivity.this);
        RequestWeightScaleCode requestWeightScaleCode = new RequestWeightScaleCode(ApplicationConfigData.prefs().getTelephone());
        WeightScaleService service = ServiceGenerator.createService(WeightScaleService.class);
        Call<WeightScaleResponse> call = service.getWeightScaleCode(requestWeightScaleCode);
        call.enqueue(new Callback<WeightScaleResponse>() {
            @Override
            public void onResponse(Call<WeightScaleResponse> call, Response<WeightScaleResponse> response) {
                DialogHelper.hideLoadingDialog();
                WeightScaleResponse model = response.body();
                if (model != null && model.isSuccess()) {
                    layoutAnim.setVisibility(View.VISIBLE);
                    anim.playAnimation();
                    // model is captured by this listener, so the alert shows the message from this
                    // response even though it appears only after the animation finishes.
                    anim.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            layoutAnim.setVisibility(View.GONE);
                            DialogHelper.showAlertDialogNoti(WeightScaleActivity.this, model.getResult().getMessage(), "", null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<WeightScaleResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                Log.d("ERROR", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Asks the server about a privilege for this telephone number. The gift dialog appears only
     * when the body is successful and its result reports privilegeStatus true. Its OK button calls
     * getWeightScaleCode and cancel does nothing. Any other outcome just closes the loading
     * dialog, and a failure is logged.
     */
    private void checkPrivilege() {
        DialogHelper.showLoadingDialog(WeightScaleActivity.this);
        WeightScaleService service = ServiceGenerator.createService(WeightScaleService.class);
        Call<WeightScaleResponse> call = service.checkPrivilege(ApplicationConfigData.prefs().getTelephone());
        call.enqueue(new Callback<WeightScaleResponse>() {
            @Override
            public void onResponse(Call<WeightScaleResponse> call, Response<WeightScaleResponse> response) {
                DialogHelper.hideLoadingDialog();
                WeightScaleResponse model = response.body();
                if (model != null && model.isSuccess()) {
                    if (model.getResult().isPrivilegeStatus()) {
                        DialogHelper.showCustomdialogLottie(WeightScaleActivity.this, R.raw.gift_close, "\u0e01\u0e14\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e42\u0e04\u0e49\u0e14\u0e0a\u0e31\u0e48\u0e07\u0e19\u0e49\u0e33\u0e2b\u0e19\u0e31\u0e01\u0e1f\u0e23\u0e35", "รับสิทธิ์", new DialogHelper.AlertDialogCallback() {
                            @Override
                            public void onClickOK() {
                                getWeightScaleCode();

                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<WeightScaleResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                Log.d("ERROR", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Each fragment add raises the depth and sets a title, so back reverses that. From depth 1 the
     * activity title is restored, and from depth 2 the food-type title. super.onBackPressed then
     * pops the back stack or, at depth 0 with nothing stacked, leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (countFragment==1){
            countFragment--;
            textviewTitle.setText("\u0e0a\u0e31\u0e48\u0e07\u0e19\u0e49\u0e33\u0e2b\u0e19\u0e31\u0e01");
            super.onBackPressed();
        }else if (countFragment==2){
            countFragment--;
            textviewTitle.setText("ประเภทอาหาร");
            super.onBackPressed();
        }else {
            super.onBackPressed();
        }


    }

    /**
     * Loads the profile and weight history for the stored telephone number. Nothing changes when
     * the body is missing or unsuccessful, has no result, or has an empty list, so the list and
     * header keep their previous values.
     */
    private void getWeightScale() {
        WeightScaleService service = ServiceGenerator.createService(WeightScaleService.class);
        Call<WeightScaleResponse> call = service.getWeightScale(ApplicationConfigData.prefs().getTelephone());
        call.enqueue(new Callback<WeightScaleResponse>() {
            @Override
            public void onResponse(Call<WeightScaleResponse> call, Response<WeightScaleResponse> response) {
                DialogHelper.hideLoadingDialog();
                WeightScaleResponse model = response.body();
                if (model != null && model.isSuccess() && model.getResult() != null) {
                    // The field now points at the server list, and addData hands that same list to
                    // the adapter.
                    weightList = model.getResult().getWeightList();
                    if (weightList.size() > 0) {
                        adapter.addData(weightList);
                        // Age is the year of the server timestamp minus getBirth(), so the server
                        // clock, not the device clock, picks the year; Timestamp reads the value
                        // as milliseconds.
                        DateFormat formatter = new SimpleDateFormat("yyyy");
                        Timestamp tsTemp = new Timestamp(model.getTimeStamp());
                        Date date = new Date(tsTemp.getTime());
                        String textDate = formatter.format(date);
                        int age = Integer.parseInt(textDate) - model.getResult().getProfile().getBirth();
                        // Height is divided by 100 to get metres for BMI. BMI uses entry 0's
                        // weight string parsed as a double, so that string must be numeric.
                        // Example: height 170 gives 1.70, and weight "68" gives 68 / 2.89 =
                        // 23.529..., shown as "23.53".
                        double height = model.getResult().getProfile().getHeight() / 100.0;
                        double bmi = Double.parseDouble(weightList.get(0).getWeight()) / (height * height);
                        // Entry 0 of the list is the one the header reports as the latest weighing
                        // and last update.
                        textAge.setText("" + age);
                        texthigh.setText("" + model.getResult().getProfile().getHeight());
                        // %.2f rounds to two decimals and uses the default locale's decimal mark.
                        textBmi.setText(String.format("%.2f", bmi));
                        textLastWeight.setText(model.getResult().getWeightList().get(0).getWeight() + " กิโลกรัม");
                        textLastUpdate.setText(DateHelper.getDateTimeWeight(weightList.get(0).getDatetime()));
                    }
                }

            }

            @Override
            public void onFailure(Call<WeightScaleResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                Log.d("ERROR", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Handles the three buttons. Food adds the food-type fragment over the summary at depth 1.
     * Promotion opens MessageActivity. Location opens LocationActivity with a BTCODE extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFood:
                textviewTitle.setText("ประเภทอาหาร");
                countFragment=1;
                fragment = new ItemFoodTypeFragment();
                // add keeps the summary beneath the fragment, and addToBackStack lets
                // super.onBackPressed pop it again.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_fragment, fragment)
                        .setCustomAnimations(
                                R.anim.slide_in_right, R.anim.slide_in_left,
                                R.anim.slide_out_left, R.anim.slide_out_right)
                        .addToBackStack(null)
                        .commit();

                break;
            case R.id.btnPromotion:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.btnlocation:
                Intent intent = new Intent(this, LocationActivity.class);
                intent.putExtra("BTCODE", "BT03");
                startActivity(intent);
                break;


        }
    }

    /**
     * ItemClickListener callback for a chosen food type. It titles the screen with that type's
     * name, sets depth 2 and stacks an ItemFoodFragment built from the response on top; view,
     * isLongClick and event are not used.
     */
    @Override
    public void onClick(View view, FoodResponse response, boolean isLongClick, MotionEvent event) {
        textviewTitle.setText(response.getFoodType());
        countFragment=2;
        fragment = ItemFoodFragment.newInstance(response);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_fragment, fragment)
                .setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_in_left,
                        R.anim.slide_out_left, R.anim.slide_out_right)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The spinner is stopped at once rather than when the reload finishes; getWeightScale then
     * refreshes the list and header when its response arrives.
     */
    @Override
    public void onRefresh() {
        refresh.setRefreshing(false);
        getWeightScale();
    }
}
