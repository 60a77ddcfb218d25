/*
 * Shows a top-up service's logo, its price options in a list and an input form built from the
 * service's form definition, all read from the TopupHelper singleton. Tapping a price selects it
 * and runs confirmation: the keyboard is hidden, the form fields are validated, and valid values
 * plus the selected price, fee and service code are written back into TopupHelper before a bill
 * query is sent. On a successful query, events are posted on RxBus and a child fragment is pushed
 * onto the back stack. A phone field's contact button goes through the permissions dispatcher, and
 * the picked number is normalised in onActivityResult and written into the field whose order id
 * matches the request code. mActivity, set in onAttach, is used for UI-thread work inside the
 * callbacks.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.app.Activity;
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
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ViewInputEdittext;
import com.calmeria.boonterm.wallet.main_new.favorite.FavoriteActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.InputFormItemListModel;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.InputFormModel;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServicePriceListModel;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.QueryBillResponseModel;
import com.calmeria.boonterm.wallet.topup.TopupActivity;
import com.calmeria.boonterm.wallet.topup.VasPriceAdapter;
import com.calmeria.boonterm.wallet.topup.manager.TopupHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpVasFragmentViewController extends BaseFragment {
    private View view;

    /**
     * Argument key under which newInstance(String) stores the phone number that onActivityCreated
     * reads back into tel.
     */
    public static final String KEY_TEL = "tel";

    @BindView(R.id.ic_logo)
    AdjustableImageView icLogo;
    /**
     * Bound to R.id.gridview; it shows the price rows supplied by VasPriceAdapter.
     */
    @BindView(R.id.gridview)
    ListView recycleviewTopupPrice;
    @BindView(R.id.container_form)
    LinearLayout viewContainerForm;

    /**
     * Price options of the current service; currentSelect indexes into this list for every price,
     * fee and code lookup.
     */
    private List<ServicePriceListModel> servicePriceList;
    private VasPriceAdapter adapter;
    /**
     * Sum of fee and price of the selected entry, computed by updateValue.
     */
    private double totalPrice = 0;
    /**
     * Index of the chosen price entry; it starts at 0, so the first entry is used until an item is
     * tapped.
     */
    private int currentSelect = 0;
    private InputFormModel inputFormData;
    /**
     * Created lazily by addEdittext, so it stays null when the form adds no text field.
     */
    private ArrayList<ViewInputEdittext> inputEdittextArrayList;
    private boolean isCashAvailable;
    /**
     * Phone number used to prefill text fields. onActivityCreated overwrites it with the argument,
     * which gives null when the KEY_TEL key is absent.
     */
    private String tel = "";
    /**
     * Accumulates validation messages inside the lambda in checkInputForm; it is a field because a
     * lambda cannot reassign a local variable.
     */
    private String result;

    /**
     * Creates the fragment with an empty argument bundle, so onActivityCreated ends up setting tel
     * to null.
     */
    public static TopUpVasFragmentViewController newInstance() {
        TopUpVasFragmentViewController fragment = new TopUpVasFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores tel under KEY_TEL so the form's text fields can be prefilled with it.
     */
    public static TopUpVasFragmentViewController newInstance(String tel) {
        TopUpVasFragmentViewController fragment = new TopUpVasFragmentViewController();
        Bundle args = new Bundle();
        args.putString(KEY_TEL, tel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment builds the outer view. Making it clickable lets it consume taps, so they do
        // not fall through to views underneath it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Content layout whose ids are bound to fields in onContentViewCreated.
        return inflater.inflate(R.layout.new_fragment_topup_vas_detail, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Binding has to happen before icLogo, recycleviewTopupPrice and viewContainerForm are
        // first used in onActivityCreated.
        ButterKnife.bind(this, view);
        this.view = view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            tel = bundle.getString(KEY_TEL);
        }

        // The logo is loaded only when the service has a non-empty file URL; if loading fails, a
        // fallback drawable is shown instead.
        if (TopupHelper.getInstance().getService() != null && !TextUtils.isEmpty(TopupHelper.getInstance().getService().getFileUrl())) {
            Glide.with(getContext())
                    .load(TopupHelper.getInstance().getService().getFileUrl())
                    .error(R.drawable.bewallet_history)
                    .into(icLogo);
        }

        servicePriceList = TopupHelper.getInstance().getService().getServicePriceList();

        adapter = new VasPriceAdapter(getContext(), servicePriceList);
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycleviewTopupPrice.setAdapter(adapter);
        // A tap records the index, highlights the row and runs onClickConfirm straight away, all
        // on the UI thread; nothing happens if mActivity is null.
        adapter.setController(new VasPriceAdapter.VasItemController() {
            @Override
            public void onClickItem(int pos) {
                currentSelect = pos;
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        adapter.setSelectPosition(pos);
                        adapter.notifyDataSetChanged();

                        onClickConfirm();
                    });
                }
            }
        });

        // Form definition; each of its items may become one input field in viewContainerForm.
        inputFormData = TopupHelper.getInstance().getService().getInputForm();

        if (inputFormData != null) {
            for (InputFormItemListModel item : inputFormData.getInputFormItemList()) {
                // Items whose server parameter is "Ref" get no field.
                if (!item.getServerParam().equals("Ref")) {
                    // Only TYPE_EDITTEXT items produce a view; other input types are skipped.
                    switch (item.getInputType()) {
                        case TYPE_EDITTEXT:
                            ViewInputEdittext viewInputEdittext = new ViewInputEdittext(getContext());
                            viewInputEdittext.setData(item);

                            viewInputEdittext.setTelephoneNumber(tel);

                            // The field's contact button passes its order id. The dispatcher
                            // checks READ_CONTACTS before calling openSelectContact, and that id
                            // later serves as the activity request code.
                            viewInputEdittext.setListener(orderId -> {
                                TopUpVasFragmentViewControllerPermissionsDispatcher.openSelectContactWithCheck(TopUpVasFragmentViewController.this, orderId);
                            });

                            addEdittext(viewInputEdittext);

                    }
                }

            }
        }

        // Computes totalPrice for the default selection, index 0.
        updateValue();
    }

    /**
     * Keeps the list and the container in the same order as the form items.
     */
    private void addEdittext(ViewInputEdittext edittext) {
        if (inputEdittextArrayList == null) {
            inputEdittextArrayList = new ArrayList<>();
        }

        inputEdittextArrayList.add(edittext);
        viewContainerForm.addView(edittext);
    }

    /**
     * A null or empty price list leaves totalPrice unchanged. Example: fee 5.0 and price 100.0
     * give 105.0.
     */
    private void updateValue() {
        if (servicePriceList != null && servicePriceList.size() > 0) {
            totalPrice = servicePriceList.get(currentSelect).getFee() + servicePriceList.get(currentSelect).getPrice();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Kept for the network and UI callbacks, which post to its UI thread.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run a pending contact pick.
        TopUpVasFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns true when there is no form definition. Otherwise it joins the non-empty checkValid
     * messages of all fields with newlines, shows them in one alert, and returns true only when
     * there are none. Example: messages "", "A", "B" give "A\nB", because a newline is added only
     * when both the text so far and the next message are non-empty.
     */
    private boolean checkInputForm() {
        if (inputFormData != null) {
            result = "";
            StreamSupport.stream(inputEdittextArrayList)
                    .forEach(item -> {
                        if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(item.checkValid())) {
                            result += "\n";
                        }

                        result += item.checkValid();
                    });

            if (!TextUtils.isEmpty(result)) {
                DialogHelper.showAlertDialog(getActivity(), getContext().getString(R.string.text_dialog_title),
                        result, null);
            }

            return TextUtils.isEmpty(result);
        }

        return true;
    }

    private void onClickConfirm() {
        hideKeyboard();
        if (checkInputForm()) {
            if (servicePriceList.size() > 0) {


                // Resets the helper's request parameters so that values from an earlier selection
                // do not carry over.
                TopupHelper.getInstance().initialParam();

                if (inputEdittextArrayList != null) {
                    // Only fields that pass checkValidData and hold a non-empty value become
                    // option parameters; a phone field also sets the helper's telephone number.
                    StreamSupport.stream(inputEdittextArrayList)
                            .filter(e -> e.checkValidData())
                            .filter(e -> !TextUtils.isEmpty(e.getValue()))
                            .forEach(e -> {
                                TopupHelper.getInstance().addOptionParam(e.getParam(), e.getValue());
                                if (e.isPhoneNumber()) {
                                    TopupHelper.getInstance().setTelephoneNumber(e.getValue());
                                }
                            });

                    // Amount, fee and service code all come from the selected price entry.
                    TopupHelper.getInstance().setAmount(servicePriceList.get(currentSelect).getPrice());
                    TopupHelper.getInstance().setFee(servicePriceList.get(currentSelect).getFee());
                    TopupHelper.getInstance().setServiceCode(servicePriceList.get(currentSelect).getServiceCode());
                    // Detail is set only when the description is non-empty; every "pn" in it is
                    // replaced by a space.
                    if (!TextUtils.isEmpty(servicePriceList.get(currentSelect).getDescription())) {
                        TopupHelper.getInstance().setDetail(servicePriceList.get(currentSelect).getDescription().replace("pn", " "));
                    }

                    checkBilling();
                }
            }
        }
    }


    /**
     * Sends the query built from the helper's collected parameters. The loading dialog shown here
     * is hidden in both callbacks.
     */
    private void checkBilling() {
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceWithSession(WalletService.class).queryBill(TopupHelper.getInstance().getQueryBillModel()).enqueue(new Callback<QueryBillResponseModel>() {
            @Override
            public void onResponse(Call<QueryBillResponseModel> call, Response<QueryBillResponseModel> response) {
                // For a non-2xx response Retrofit returns a null body, which leads into the else
                // branch.
                QueryBillResponseModel res = response.body();

                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                    });
                }

                try {
                    // Success path: the bill options are stored, two events carrying the service
                    // name are posted, and the next fragment is added.
                    if (res != null && res.isSuccess()) {
                        TopupHelper.getInstance().setBillOptions(res.getResult().getOptions());
                        RxBus.getInstance().send(new TopupActivity.TopupEvent(TopupHelper.getInstance().getService().getServiceName()));
                        RxBus.getInstance().send(new FavoriteActivity.FavoriteEvent(TopupHelper.getInstance().getService().getServiceName()));


                        // commitAllowingStateLoss lets the transaction run even if the response
                        // arrives after state has been saved. The "topupdetail" back-stack entry
                        // lets Back remove the added fragment.
                        getChildFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                                .add(R.id.fragment_content, TopupWithCampaignFragmentViewController.newInstance())
                                .addToBackStack("topupdetail")
                                .commitAllowingStateLoss();


                    } else {
                        // A null body or an unsuccessful result is passed to checkSessionExpire
                        // together with the error body. If that call throws, a generic
                        // system-error alert is shown whose buttons do nothing.
                        try {
                            ServiceUtils.checkSessionExpire(mActivity, response.errorBody(), call.request());
                        } catch (Exception e1) {
                            DialogHelper.showAlertDialog(mActivity, getResources().getString(R.string.text_dialog_title), getString(R.string.text_system_error), new DialogHelper.AlertDialogCallback() {
                                @Override
                                public void onClickOK() {

                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any other exception in the handling, such as a failure while reading the
                    // result's options, ends in the no-payments alert.
                    e.printStackTrace();
                    DialogHelper.showAlertDialog(mActivity, getContext().getResources().getString(R.string.text_dialog_title), getString(R.string.text_alert_bill_no_payments), null);
                }
            }

            @Override
            public void onFailure(Call<QueryBillResponseModel> call, Throwable t) {
                // On a network failure the dialog is hidden and the content is shown on the UI
                // thread, and then the failure message is handed to ServiceUtils.
                mActivity.runOnUiThread(() -> {
                    DialogHelper.hideLoadingDialog();
                    showContent();
                });
                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });
    }


    /**
     * Opens a phone-number picker from the contacts provider and does nothing if no activity can
     * handle the intent. orderId doubles as the request code, so onActivityResult can find the
     * field that asked.
     */
    public void openSelectContact(int orderId) {

        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, orderId);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // A result other than OK, such as a cancelled picker, leaves every field unchanged.
        if (resultCode == activity.RESULT_OK) {
            if (inputEdittextArrayList != null) {
                // Every field whose order id equals the request code receives the picked number.
                StreamSupport.stream(inputEdittextArrayList)
                        .filter(e -> e.getInputDetail().getOrderId() == requestCode)
                        .forEach(e -> {
                            Uri contactUri = data.getData();
                            // Reads the NUMBER column from the first row of the picked phone
                            // entry.
                            Cursor cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);
                            cursor.moveToFirst();
                            int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            String number = cursor.getString(column);
                            cursor.close();

                            // Spaces and dashes are removed. A leading "+66" becomes "0", and any
                            // other "+" becomes "0": "+1 23-45" gives "012345".
                            number = number.replace(" ", "").replace("-", "");
                            number = number.startsWith("+66") ? "0" + number.substring(3) : number.replace("+", "0");

                            e.setTelephoneNumber(number);
                        });
            }
        }
    }

    private void hideKeyboard() {
        if (isVisible()) {
            // Hides the keyboard only while the fragment is visible, using the window token of the
            // fragment's root view.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
