/*
 * Runs the wallet home screen. It nests a user-information child fragment, fills a grid of menu
 * entries and sends each tap to an activity or to the camera-permission flow. A scan result comes
 * back through onActivityResult, and getQrCodeDetail sorts it as a locker or vending code. The
 * matching call then fetches bill details from the session service. On success the shared
 * BillingHelper singleton is reset and loaded with the result's options and campaign before the QR
 * payment screen starts, with no intent extras. The loading dialog shown before each request is
 * hidden on the activity's UI thread when the response or failure arrives.
 */
package com.calmeria.boonterm.wallet.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.bill.barcode.ScannerQrActivity;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.UserInformationFragmentViewController;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.QueryBillResponseModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.adapter.GridAdapter;
import com.calmeria.boonterm.wallet.wallet.adapter.HomeMenu;
import com.calmeria.boonterm.wallet.wallet.adapter.MenuType;
import com.calmeria.boonterm.wallet.wallet.addMoney.AddMoneyActivity;
import com.calmeria.boonterm.wallet.wallet.bepay.BePayActivity;
import com.calmeria.boonterm.wallet.wallet.history.HistoryActivity;
import com.calmeria.boonterm.wallet.wallet.location.LocationActivity;
import com.calmeria.boonterm.wallet.wallet.qr.QrPaymentActivity;
import com.calmeria.boonterm.wallet.wallet.transferMoney.TransferMoneyActivity;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.WithdrawMoneyActivity;

import java.util.ArrayList;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grid taps arrive through GridAdapter.OnClickMenu. The network callbacks use mActivity, which
 * onAttach assigns only when the context is an Activity.
 */
public class WalletFragmentViewController extends BaseFragment implements GridAdapter.OnClickMenu{

    /**
     * Attaches an empty argument bundle, so getArguments() is non-null even though no key is read
     * from it.
     */
    public static WalletFragmentViewController newInstance() {
        WalletFragmentViewController fragment = new WalletFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recycleview_grid)
    RecyclerView recycleviewGrid;

    private GridAdapter adapter;

    public WalletFragmentViewController() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches that land on it, so they do not pass to views
        // underneath this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);

        // Binding must happen here, before onActivityCreated, because that method uses
        // recycleviewGrid, which stays null until bound.
        ButterKnife.bind(this, contentView);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only on first creation. After a configuration change the child fragment manager restores
        // the existing child, and adding again would stack a second copy in the same container.
        if (savedInstanceState == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_user_detail, UserInformationFragmentViewController.newInstance())
                    .commit();
        }

        // The list order is the grid order. A MenuType listed here only does something if onClick
        // has a case for it.
        ArrayList<HomeMenu> list = new ArrayList<>();
        list.add(new HomeMenu(MenuType.ADD_MONEY, getString(R.string.text_wallet_add_money), R.drawable.ic_add_money));
        list.add(new HomeMenu(MenuType.TRANSFER, getString(R.string.text_wallet_transfer_money), R.drawable.ic_transfer));
        list.add(new HomeMenu(MenuType.WITHDRAW, getString(R.string.text_wallet_withdraw), R.drawable.ic_withdraw));
        list.add(new HomeMenu(MenuType.SCAN_QR,getString(R.string.text_wallet_scan_qr), R.drawable.ic_scan_bill));
        list.add(new HomeMenu(MenuType.HISTORY, getString(R.string.text_wallet_history), R.drawable.ic_history));
        list.add(new HomeMenu(MenuType.LOCATION, getString(R.string.text_wallet_location), R.drawable.ic_nearby));
        list.add(new HomeMenu(MenuType.CHARGER, getString(R.string.text_wallet_charger), R.drawable.ic_charger));
        list.add(new HomeMenu(MenuType.BE_PAY, getString(R.string.text_wallet_qr_be_pay), R.drawable.ic_qr_be_pay));

        // The column count comes from an integer resource, so it can differ by resource qualifier.
        // With these 8 entries and 4 columns, the grid has 2 rows.
        adapter = new GridAdapter(list, this);
        // Declares that adapter changes do not alter the RecyclerView's own size, which suits a
        // list that is never changed after this point.
        recycleviewGrid.setHasFixedSize(true);
        recycleviewGrid.setLayoutManager(new GridLayoutManager(getContext(), getContext().getResources().getInteger(R.integer.column_item_menu)));
        recycleviewGrid.setAdapter(adapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the context is not an Activity, mActivity keeps whatever value it already had. The
        // callbacks null-check it before hiding the dialog.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reached only through the permission dispatcher once CAMERA is held. The same request code is
     * passed as an extra and to startActivityForResult, and onActivityResult matches on it.
     */
    public void openCamera() {
        Intent intent = new Intent(getActivity(), ScannerQrActivity.class);
        intent.putExtra("code", 1065);
        startActivityForResult(intent, 1065);
    }

    /**
     * The dispatcher shows this when the system says a rationale is due. Allow calls proceed(),
     * which asks the system for the permission, and Deny calls cancel().
     */
    public void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Request camera")
                .setPositiveButton(R.string.text_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, button) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher open the camera when its own request code comes back granted. Other
        // request codes are ignored there.
        WalletFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the scanner's request code is handled here. Any other code,
        // or a cancelled scan, falls through to hiding the loading dialog.
        if (requestCode == 1065) {
            if (resultCode == Activity.RESULT_OK) {
                String contents = data.getStringExtra("code");
                String format = data.getStringExtra("format");
                // The scanned text comes from the code extra, and each space in it becomes the
                // characters /r before the token is classified.
                getQrCodeDetail(contents.replace(" ","/r"));

                return;
            }
        }

        // Hidden on the UI thread, and only while an activity reference exists.
        if (mActivity != null)
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.hideLoadingDialog();
                }
            });
    }

    /**
     * Checks run in this order, ignoring case: a token containing vd-store goes to callLocker,
     * then a token containing vending goes to callVending. Otherwise the text from index 59 on is
     * checked for a pd prefix (locker) or a vd prefix (vending). A token matching none of these is
     * dropped with no request and no dialog. A token containing both vd-store and vending goes to
     * the locker call, because that check comes first.
     */
    private void getQrCodeDetail(String token) {
        if (token.toLowerCase().contains("vd-store".toLowerCase())) {
            callLocker(token);
            return;
        }
        else if (token.toLowerCase().contains("vending".toLowerCase())) {
            callVending(token);
            return;
        }

        int start = 59;
        // shorter codes cannot carry a type prefix at this position
        if (token.length() < start) {
            return;
        }
        // A token exactly 59 characters long yields an empty substring here, which matches neither
        // prefix, so nothing is called.
        if (token.substring(start).toLowerCase().startsWith("pd".toLowerCase())) {
            callLocker(token);
        }
        else if (token.substring(start).toLowerCase().startsWith("vd".toLowerCase())) {
            callVending(token);
        }
    }


    /**
     * Shows the loading dialog and then enqueues the locker query. Retrofit delivers the callback
     * later, so the dialog is hidden in both onResponse and onFailure.
     */
    private void callLocker(String token) {
        DialogHelper.showLoadingDialog(getActivity());

        ServiceGenerator.createServiceWithSession(WalletService.class).getLockerInfo(token).enqueue(new Callback<QueryBillResponseModel>() {
            @Override
            public void onResponse(Call<QueryBillResponseModel> call, Response<QueryBillResponseModel> response) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.hideLoadingDialog();
                        }
                    });
                }

                // Retrofit gives a null body for a non-2xx response. An HTTP error and a 2xx body
                // whose isSuccess is false both end in checkSessionExpire with the error body and
                // the original request.
                QueryBillResponseModel responseModel = response.body();
                if (responseModel != null && responseModel.isSuccess()) {

                    // show qr payment screen
                    BillingHelper.getInstance().initBilling(null);
                    BillingHelper.getInstance().initialParam();
                    // Set after initBilling and initialParam and before the activity starts.
                    // QrPaymentActivity therefore launches with the locker flag, options and
                    // campaign already in the helper.
                    BillingHelper.getInstance().setLocker(true);
                    BillingHelper.getInstance().setBillOptions(responseModel.getResult().getOptions());
                    BillingHelper.getInstance().setCampaign(responseModel.getResult().getCampaign());

                    // Started from mActivity with no extras. Everything this result passes to the
                    // payment screen goes through BillingHelper.
                    mActivity.startActivity(new Intent(mActivity, QrPaymentActivity.class));

                }
                else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<QueryBillResponseModel> call, Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.hideLoadingDialog();
                        }
                    });
                }

                // Network and conversion errors reach here. Only the throwable's message is passed
                // on to handleFailure.
                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });
    }


    /**
     * Follows the same steps as callLocker, but calls getVendingInfo with a second token argument,
     * logs a tracking event on success, and sets the vending flag in place of the locker flag.
     */
    private void callVending(String token) {
        DialogHelper.showLoadingDialog(getActivity());

        String vendingToken = "";

        ServiceGenerator.createServiceWithSession(WalletService.class).getVendingInfo(token, vendingToken).enqueue(new Callback<QueryBillResponseModel>() {
            @Override
            public void onResponse(Call<QueryBillResponseModel> call, Response<QueryBillResponseModel> response) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.hideLoadingDialog();
                        }
                    });
                }

                QueryBillResponseModel responseModel = response.body();
                if (responseModel != null && responseModel.isSuccess()) {
                    // log tracking
                    MyApplication.getApplication().trackingEventWithDimension(MyApplication.getApplication().getString(R.string.tracking_category_transaction), "vending_info", "vending_info");

                    // show vending payment screen
                    BillingHelper.getInstance().initBilling(null);
                    BillingHelper.getInstance().initialParam();
                    // Same order as the locker path: reset, then flag, options and campaign, then
                    // the payment screen.
                    BillingHelper.getInstance().setVending(true);
                    BillingHelper.getInstance().setBillOptions(responseModel.getResult().getOptions());
                    BillingHelper.getInstance().setCampaign(responseModel.getResult().getCampaign());
                    mActivity.startActivity(new Intent(mActivity, QrPaymentActivity.class));
                }
                else {
                    // Both non-2xx responses and unsuccessful bodies are handled here, as in
                    // callLocker.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<QueryBillResponseModel> call, Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.hideLoadingDialog();
                        }
                    });
                }

                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });
    }

    @Override
    public void onClick(MenuType menuType) {
        // Most menu types start their activity from the host activity. SCAN_QR goes through the
        // dispatcher, so the scanner opens only once CAMERA is granted.
        switch (menuType)  {
            case ADD_MONEY:
                getActivity().startActivity(new Intent(getActivity(), AddMoneyActivity.class));
                break;
            case TRANSFER:
                getActivity().startActivity(new Intent(getActivity(), TransferMoneyActivity.class));
                break;
            case WITHDRAW:
                getActivity().startActivity(new Intent(getActivity(), WithdrawMoneyActivity.class));
                break;
            case SCAN_QR:
                // Depending on the permission state, the dispatcher opens the camera at once,
                // shows the rationale dialog, or asks the system. The system's answer comes back
                // through onRequestPermissionsResult.
                WalletFragmentViewControllerPermissionsDispatcher.openCameraWithCheck(this);
                break;
            case HISTORY:
                getActivity().startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case LOCATION:
                getActivity().startActivity(new Intent(getActivity(), LocationActivity.class));
                break;
            case CHARGER:
                break;
            case BE_PAY:
                getActivity().startActivity(new Intent(getActivity(), BePayActivity.class));
                break;
            default:
                break;
        }
    }
}
