/*
 * Drives a bill-payment input screen. It builds input views from the selected service's input
 * form, checks them, turns their values into query parameters on the shared BillingHelper
 * singleton, and queries the bill over the network. Typed fields and a barcode scan both end in
 * checkBilling. On a payable bill checkBilling adds the detail fragment as a child fragment;
 * otherwise it shows an alert. Contact picking and camera scanning go through the permissions
 * dispatcher, which calls back into openSelectContact and openCamenra, and onActivityResult routes
 * the results by request code. BillingHelper must hold a service before onActivityCreated runs,
 * since that method reads the input form from it without a null check.
 */
package com.calmeria.boonterm.wallet.bill.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.BillingActivity;
import com.calmeria.boonterm.wallet.bill.barcode.ScannerBillActivity;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.custom.ui.ViewInputEdittext;
import com.calmeria.boonterm.wallet.custom.ui.ViewInputScanBill;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.favorite.FavoriteActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.InputFormItemListModel;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.InputFormModel;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.QueryBillResponseModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.adapter.MenuType;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import java.util.ArrayList;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingFormFragmentViewController extends BaseFragment {
    /**
     * Edit-text views in form order, created lazily by addEdittext. It stays null when the form
     * has no edit-text items, which the confirm and activity-result paths check before streaming
     * it.
     */
    private ArrayList<ViewInputEdittext> inputEdittextArrayList;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;
    @BindView(R.id.ic_logo)
    AdjustableImageView icLogo;
    @BindView(R.id.container_form)
    LinearLayout viewContainerForm;
    @BindView(R.id.container_form_scan)
    LinearLayout containerFormScan;
    @BindView(R.id.textview_note)
    TextView textviewNote;
    @BindView(R.id.textview_input_label)
    TextView textviewInputLabel;
    @BindView(R.id.textview_input_label2)
    TextView textviewInputLabel2;
    /**
     * Read once in onActivityCreated and iterated by onCheckInputForm, so it must be set before
     * the form is built.
     */
    private InputFormModel inputFormData;
    private String title;
    /**
     * A field rather than a local because it is assigned inside an anonymous Consumer in
     * checkBilling, and Java forbids assigning a captured local there; true when the bill has a
     * positive amount or dynamic detail.
     */
    private boolean isCashAvailable;
    /**
     * Holds the most recently built scan view; onActivityResult reads its param name when a scan
     * result comes back.
     */
    private ViewInputScanBill scanBill;

    /**
     * Argument key written by newInstance and read back in onActivityCreated.
     */
    public static final String KEY_TITLE = "title";

    public static BillingFormFragmentViewController newInstance(String title) {
        BillingFormFragmentViewController fragment = new BillingFormFragmentViewController();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View conentView = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on empty parts of this screen don't fall
        // through to views beneath it.
        conentView.setClickable(true);
        return conentView;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater,
                                           ViewGroup container,
                                           Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bill_form, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Fills the annotated fields through the generated binding class; every later use of those
        // views depends on this having run.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Title stays null when the fragment was created without arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
        }

        // The logo loads only when a service is present; a null or empty URL is passed as an empty
        // string, with the error drawable as Glide's fallback image.
        if (BillingHelper.getInstance() != null && BillingHelper.getInstance().getService() != null)
            Glide.with(getContext())
                    .load(TextUtils.isEmpty(BillingHelper.getInstance().getService().getFileUrl()) ? "" : BillingHelper.getInstance().getService().getFileUrl())
                    .fitCenter()
                    .error(R.drawable.bewallet_history)
                    .into(icLogo);

        // Confirm goes through onClickConfirm, which validates the fields before any request is
        // sent.
        btnConfirm.setContent(getString(R.string.text_confirm), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClickConfirm();
            }
        });

        // Dereferences getService() without the guard used for the logo just above.
        inputFormData = BillingHelper.getInstance().getService().getInputForm();

        // With no menu type the note is a fixed prefix followed by the title; with any menu type
        // it shows a fixed amount label instead.
        if (BillingHelper.getInstance().getMenuType() == null) {
            textviewNote.setText(String.format(" %s%s", "ชำระบิล", title));
        } else {
            textviewNote.setText("จำนวนเงิน");
        }
        onCheckInputForm();
    }

    /**
     * Builds one input view per form item, in list order. Edit-text items go into the form
     * container and make the confirm button visible; scan items go into the scan container. Items
     * of any other input type add nothing.
     */
    private void onCheckInputForm() {
        // When the service has no input form nothing is built, and inputEdittextArrayList stays
        // null.
        if (BillingHelper.getInstance().getService().getInputForm() != null) {
            for (InputFormItemListModel data : inputFormData.getInputFormItemList()) {
                switch (data.getInputType()) {
                    case TYPE_EDITTEXT:
                        ViewInputEdittext viewInputEdittext = new ViewInputEdittext(getContext());
                        viewInputEdittext.setData(data);
                        // The item's orderId is passed on as the activity request code, and
                        // onActivityResult matches it against getInputDetail().getOrderId() to
                        // find which field receives the picked number.
                        viewInputEdittext.setListener(orderId -> BillingFormFragmentViewControllerPermissionsDispatcher.openSelectContactWithCheck(BillingFormFragmentViewController.this, orderId));
                        addEdittext(viewInputEdittext);
                        btnConfirm.setVisibility(View.VISIBLE);

                        // Label2 is hidden here for edit-text items in both branches, but a later
                        // scan item can show it again, so its final state depends on item order.
                        if (BillingHelper.getInstance().getMenuType() != null) {
                            textviewInputLabel.setVisibility(View.GONE);
                            textviewInputLabel2.setVisibility(View.GONE);
                        } else {
                            textviewInputLabel.setText("ระบบจะทำการปรับยอดภายในวันถัดไป");
                            textviewInputLabel2.setVisibility(View.GONE);

                        }
                        break;
                    case TYPE_SCAN:
                        scanBill = new ViewInputScanBill(getContext());
                        scanBill.setData(data, view -> onClickScanBill());

                        // Label2 is shown only when this scan item is the form's sole item.
                        textviewInputLabel2.setVisibility(inputFormData.getInputFormItemList().size() == 1 ? View.VISIBLE : View.GONE);

                        containerFormScan.addView(scanBill);
                        break;
                }
            }
        }
    }

    /**
     * Keeps the list and the container in the same order, so the list's i-th entry is the i-th
     * edit text on screen.
     */
    private void addEdittext(ViewInputEdittext viewInputEdittext) {
        if (inputEdittextArrayList == null) {
            inputEdittextArrayList = new ArrayList<>();
        }

        inputEdittextArrayList.add(viewInputEdittext);
        viewContainerForm.addView(viewInputEdittext);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // mActivity is kept for the network and result callbacks, which post UI work through
            // runOnUiThread.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called through the dispatcher only once READ_CONTACTS is held; requestCode is the field's
     * orderId.
     */
    public void openSelectContact(int requestCode) {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

        // If no app can handle a phone-contact pick, nothing starts and no result comes back.
        if (contactPickerIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(contactPickerIntent, requestCode);
        }
    }

    /**
     * Hides the keyboard and validates the fields, then seeds BillingHelper's parameters and
     * queries the bill; invalid input stops at the alert shown by checkInputForm.
     */
    private void onClickConfirm() {
        hideKeyboard();
        if (checkInputForm()) {
            // initialParam comes before every addOptionParam and setAmount call, here and in the
            // scan path of onActivityResult.
            BillingHelper.getInstance().initialParam();
            if (BillingHelper.getInstance().getMenuType() == MenuType.DONATE) {
                if (inputEdittextArrayList != null) {
                    // For a donation each valid, non-empty value is parsed as a double and set as
                    // the amount, so with several such fields the last one wins. The telephone
                    // stored in app preferences is then added as the Mobile option.
                    StreamSupport.stream(inputEdittextArrayList)
                            .filter(ViewInputEdittext::checkValidData)
                            .filter(viewInputEdittext -> !TextUtils.isEmpty(viewInputEdittext.getValue()))
                            .forEach(viewInputEdittext -> BillingHelper.getInstance().setAmount(Double.parseDouble(viewInputEdittext.getValue())));
                }

                BillingHelper.getInstance().addOptionParam("Mobile", ApplicationConfigData.prefs().getTelephone());

                checkBilling();
            } else {
                if (inputEdittextArrayList != null) {
                    // Other menu types send each valid, non-empty field as an option keyed by its
                    // param name. Here checkBilling runs only when edit-text fields exist, while
                    // the donation branch always queries.
                    StreamSupport.stream(inputEdittextArrayList)
                            .filter(ViewInputEdittext::checkValidData)
                            .filter(viewInputEdittext -> !TextUtils.isEmpty(viewInputEdittext.getValue()))
                            .forEach(viewInputEdittext -> BillingHelper.getInstance().addOptionParam(viewInputEdittext.getParam(), viewInputEdittext.getValue()));

                    checkBilling();
                }
            }
        }
    }

    /**
     * Accumulator for checkInputForm; it is a field because the anonymous Consumer cannot reassign
     * a captured local.
     */
    private String result;

    /**
     * Returns true when there is no form or every field's checkValid() is empty; otherwise it
     * shows all messages in one alert and returns false. A newline is added only when both the
     * text so far and the next message are non-empty, so messages A, empty and B give A, a
     * newline, then B.
     */
    private boolean checkInputForm() {
        if (inputFormData != null) {
            result = "";
            StreamSupport.stream(inputEdittextArrayList).forEach(new Consumer<ViewInputEdittext>() {
                @Override
                public void accept(ViewInputEdittext editttext) {
                    if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(editttext.checkValid())) {
                        result = result + "\n";
                    }
                    result = result + editttext.checkValid();
                }
            });

            if (!TextUtils.isEmpty(result)) {
                DialogHelper.showAlertDialog(getActivity(), getContext().getString(R.string.text_dialog_title), result, null);
            }

            return TextUtils.isEmpty(result);
        }

        return true;
    }

    /**
     * Shows the loading dialog and sends the parameters collected in BillingHelper as a queryBill
     * request. The failure path always hides the dialog, and the response path hides it when
     * mActivity is set. Then it opens the detail screen or shows an alert.
     */
    private void checkBilling() {
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceWithSession(WalletService.class)
                .queryBill(BillingHelper.getInstance().getQueryBillModel())
                .enqueue(new Callback<QueryBillResponseModel>() {

                    @Override
                    public void onResponse(Call<QueryBillResponseModel> call, Response<QueryBillResponseModel> response) {
                        QueryBillResponseModel queryBillResponseModel = response.body();
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                        }
                        try {
                            // A null body or an unsuccessful flag goes to the session-expiry check
                            // in the else branch.
                            if (queryBillResponseModel != null && queryBillResponseModel.isSuccess()) {
                                isCashAvailable = false;

                                // The bill counts as payable when an option keyed Amount, compared
                                // case-insensitively, is above zero once commas are removed:
                                // 1,250.00 parses to 1250.0 and sets the flag. A value that
                                // doesn't parse throws and lands in the outer catch.
                                StreamSupport.stream(queryBillResponseModel.getResult().getOptions()).forEach(new Consumer<OptionsModel>() {
                                    @Override
                                    public void accept(OptionsModel options) {
                                        if (options.getKey().equalsIgnoreCase("Amount")) {
                                            if (Double.valueOf(options.getValue().replace(",", "")) > 0) {
                                                isCashAvailable = true;
                                            }
                                        }
                                    }
                                });

                                // Non-empty dynamic detail also makes the bill payable and is
                                // stored in BillingHelper.
                                if (queryBillResponseModel.getResult().getDynamicDetail() != null && queryBillResponseModel.getResult().getDynamicDetail().size() > 0) {
                                    isCashAvailable = true;
                                    BillingHelper.getInstance().setDynamicDetail(queryBillResponseModel.getResult().getDynamicDetail());
                                }

                                if (isCashAvailable) {
                                    // Options are stored in BillingHelper, then two bus events
                                    // carrying the service name are posted before the detail
                                    // fragment is added.
                                    BillingHelper.getInstance().setBillOptions(queryBillResponseModel.getResult().getOptions());

                                    RxBus.getInstance().send(new BillingActivity.BillingEvent(BillingHelper.getInstance().getService().getServiceName()));
                                    RxBus.getInstance().send(new FavoriteActivity.FavoriteEvent(BillingHelper.getInstance().getService().getServiceName()));

                                    // The detail fragment goes into the fragment_content container
                                    // of the child fragment manager and onto its back stack;
                                    // commitAllowingStateLoss lets the commit proceed even after
                                    // state has been saved.
                                    getChildFragmentManager().beginTransaction()
                                            .setCustomAnimations(
                                                    R.anim.slide_in_right, R.anim.slide_in_left,
                                                    R.anim.slide_out_left, R.anim.slide_out_right
                                            )
                                            .add(R.id.fragment_content, BillingDetailFragmentViewController.newInstance())
                                            .addToBackStack("confirmOtp")
                                            .commitAllowingStateLoss();
                                } else {
                                    // No positive amount and no dynamic detail means there is
                                    // nothing to pay, which is reported as an alert.
                                    if (mActivity != null) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogHelper.showAlertDialog(mActivity, getContext().getResources().getString(R.string.text_dialog_title), getString(R.string.text_alert_bill_no_payments), null);
                                            }
                                        });
                                    }
                                }
                            } else {
                                try {
                                    // Non-success responses go to the session-expiry check; if
                                    // that throws, a system-error alert with no-op buttons is
                                    // shown instead.
                                    ServiceUtils.checkSessionExpire(mActivity, response.errorBody(), call.request());
                                } catch (Exception e) {
                                    DialogHelper.showAlertDialog(mActivity, getResources().getString(R.string.text_dialog_title), getString(R.string.text_system_error), new DialogHelper.AlertDialogCallback() {
                                        @Override
                                        public void onClickCancel() {

                                        }

                                        @Override
                                        public void onClickOK() {

                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading a successful body, such as a null result
                            // or an amount that doesn't parse, ends in the no-payments alert.
                            e.printStackTrace();
                            DialogHelper.showAlertDialog(mActivity, getContext().getResources().getString(R.string.text_dialog_title), getString(R.string.text_alert_bill_no_payments), null);
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryBillResponseModel> call, Throwable t) {
                        // Hides the dialog and restores the content on the UI thread, then hands
                        // the error message to the shared failure handler.
                        mActivity.runOnUiThread(() -> {
                            DialogHelper.hideLoadingDialog();
                            showContent();
                        });

                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    }
                });
    }

    /**
     * The dispatcher calls openCamenra at once if the camera permission is held, or after it is
     * granted.
     */
    public void onClickScanBill() {
        BillingFormFragmentViewControllerPermissionsDispatcher.openCamenraWithCheck(BillingFormFragmentViewController.this);
    }

    public void openCamenra() {
        Intent bActivity = new Intent(getActivity(), ScannerBillActivity.class);
        // 1065 serves as both the extra and the request code, and onActivityResult treats an OK
        // result with this code as a scanned bill.
        bActivity.putExtra("code", 1065);
        startActivityForResult(bActivity, 1065);
    }

    /**
     * Shown by the dispatcher when the platform asks for a rationale. Allow re-requests the
     * permission through request.proceed(), and deny does nothing further.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Request camera")
                .setPositiveButton(R.string.text_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, button) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher match the result to the contact or camera request by its code.
        BillingFormFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(BillingFormFragmentViewController.this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Three cases follow. An OK result with code 1065 queries the bill with the scanned code,
        // any other OK result fills in a contact number, and every non-OK result only hides the
        // loading dialog.
        if (!(requestCode == 1065 && resultCode == Activity.RESULT_OK)) {
            if (resultCode == Activity.RESULT_OK) {
                if (inputEdittextArrayList != null) {
                    // Only the field whose orderId equals requestCode receives the number, read
                    // from the NUMBER column of the first row of the picked contact.
                    StreamSupport.stream(inputEdittextArrayList).filter(viewInputEdittext -> viewInputEdittext.getInputDetail().getOrderId() == requestCode).forEach(viewInputEdittext -> {
                        Uri contactData = data.getData();
                        Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
                        c.moveToFirst();
                        String number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        c.close();

                        // Spaces and dashes are dropped, a leading "+66" becomes "0" and any other
                        // "+" becomes "0", so "+12 345-678" becomes "012345678".
                        number = number.replace(" ", "").replace("-","");
                        viewInputEdittext.setTelephoneNumber(number.startsWith("+66") ? "0" + number.substring(3) : number.replace("+", "0"));
                    });
                }
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideLoadingDialog();
                    }
                });
            }
        } else {
            // The scanned code, with newlines and carriage returns turned into spaces, is added
            // after initialParam as the option keyed by the scan view's param, then the bill is
            // queried.
            String result = data.getStringExtra("code");
            data.getStringExtra("format");
            BillingHelper.getInstance().initialParam();
            BillingHelper.getInstance().addOptionParam(scanBill.getParam(), result.replaceAll("\n", " ").replaceAll("\r", " "));
            checkBilling();
        }
    }

    /**
     * Acts only while the fragment is visible, because it needs the view's window token.
     */
    private void hideKeyboard() {
        if (isVisible()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
