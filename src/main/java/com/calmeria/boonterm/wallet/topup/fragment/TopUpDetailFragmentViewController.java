/*
 * Shows the detail screen for the top-up service held by TopupHelper: its logo, a grid of
 * selectable prices, form fields built from the service's input form, and the fee and total for
 * the chosen price. Clicking a grid cell moves currentSelect, rebinds the adapter highlight and
 * refreshes the fee and total through updateValue. Confirm validates every field, copies the field
 * values, amount and fee into TopupHelper, posts RxBus events with the service name and pushes the
 * next fragment. Picking a contact goes through the permissions dispatcher and returns in
 * onActivityResult, where the field's order id serves as the request code.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.Manifest;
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.custom.ui.ViewInputEdittext;
import com.calmeria.boonterm.wallet.main_new.favorite.FavoriteActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.InputFormItemListModel;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.InputFormModel;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServicePriceListModel;
import com.calmeria.boonterm.wallet.topup.NewPriceAdapter;
import com.calmeria.boonterm.wallet.topup.TopupActivity;
import com.calmeria.boonterm.wallet.topup.manager.TopupHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;
import permissions.dispatcher.NeedsPermission;

public class TopUpDetailFragmentViewController extends BaseFragment
{
    /**
     * Used by updateValue to look the fee and total views up again when the bound fields are null.
     */
    private View view; // this is the inflated layout
    /**
     * Collects validation messages inside checkInputForm's lambda. It is a field because a lambda
     * cannot reassign a local variable.
     */
    private String result;
    public static final String KEY_TEL = "tel";
    /**
     * Fee plus price of the selected entry, recomputed on each updateValue call.
     */
    private double totalPrice = 0;
    /**
     * Index into servicePriceList of the chosen price, read by updateValue and onClickConfirm. It
     * starts at the first entry.
     */
    private int currentSelect = 0;

    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;

    @BindView(R.id.ic_logo)
    AdjustableImageView icLogo;

    @BindView(R.id.textview_fee)
    TextView textviewFee;

    /**
     * This is a GridView fed by NewPriceAdapter, with selection handled through
     * setOnItemClickListener.
     */
    @BindView(R.id.gridview)
    GridView recycleviewTopupPrice;

    @BindView(R.id.container_form)
    LinearLayout viewContainerForm;

    @BindView(R.id.textview_total_money)
    TextView textviewTotalMoney;

    private NewPriceAdapter adapter;

    private List<ServicePriceListModel> servicePriceList;

    private InputFormModel inputFormData;

    /**
     * Created lazily by addEdittext. It stays null when the form has no edit-text items, and every
     * reader checks for that.
     */
    private ArrayList<ViewInputEdittext> inputEdittextArrayList;

    /**
     * With no KEY_TEL in the arguments, Bundle.getString returns null, so onActivityCreated
     * overwrites tel's empty default with null.
     */
    public static TopUpDetailFragmentViewController newInstance() {
        TopUpDetailFragmentViewController fragment = new TopUpDetailFragmentViewController();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Phone number prefilled into each edit-text field. It is replaced from the arguments in
     * onActivityCreated.
     */
    private String tel = "";

    public static TopUpDetailFragmentViewController newInstance(String tel) {
        TopUpDetailFragmentViewController fragment = new TopUpDetailFragmentViewController();

        Bundle args = new Bundle();

        args.putString(KEY_TEL, tel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on empty areas do not fall through to views
        // beneath this fragment.
        view.setClickable(true);

        return view;
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_fragment_topup_detail, container, false);
    }

    @Override
    public void onContentViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(rootView, savedInstanceState);
        // The bound fields are assigned here. onActivityCreated, which runs later, relies on them
        // being set.
        ButterKnife.bind(this, rootView);


        view = rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The tel argument must be read before the form is built, because each field is prefilled
        // with it.
        Bundle args = getArguments();
        if(args!=null)
            tel = args.getString(KEY_TEL);

        // The logo loads only when the service has a non-empty file URL; a failed load shows the
        // history drawable instead.
        if(TopupHelper.getInstance().getService()!=null && !TextUtils.isEmpty(TopupHelper.getInstance().getService().getFileUrl())) {
            Glide.with(getContext()).load(TopupHelper.getInstance().getService().getFileUrl())
                    .error(R.drawable.bewallet_history)
                    .into(icLogo);
        }

        btnConfirm.setContent(getString(R.string.text_confirm_payment), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClickConfirm();
            }
        });

        // The same list backs both the adapter and updateValue, so a grid position indexes it
        // directly.
        servicePriceList = TopupHelper.getInstance().getService().getServicePriceList();
        adapter = new NewPriceAdapter(getContext(),servicePriceList);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recycleviewTopupPrice.setAdapter(adapter);

        recycleviewTopupPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the already selected cell does nothing. Otherwise the index is stored
                // at once, and the highlight and totals are refreshed on the UI thread. If
                // mActivity is null, only the index changes.
                if(position!=currentSelect) {
                    currentSelect = position;

                    if (mActivity != null)
                        mActivity.runOnUiThread(() -> {
                            adapter.setSelectPosition(position);
                            adapter.notifyDataSetChanged();

                            updateValue();
                        });
                }
            }
        });

        // One ViewInputEdittext is built per TYPE_EDITTEXT item, in list order, and added to the
        // form container. Items of any other input type are skipped.
        inputFormData = TopupHelper.getInstance().getService().getInputForm();
        if(inputFormData!=null) {
            for (InputFormItemListModel item : inputFormData.getInputFormItemList()) {
                switch (item.getInputType()) {

                    case TYPE_EDITTEXT:
                        ViewInputEdittext viewInputEdittext = new ViewInputEdittext(getContext());
                        viewInputEdittext.setData(item);
                        viewInputEdittext.setTelephoneNumber(tel);
                        // A field asks for a contact with its own request code. The dispatcher
                        // opens the picker only once READ_CONTACTS is granted.
                        viewInputEdittext.setListener(requestCode ->
                                TopUpDetailFragmentViewControllerPermissionsDispatcher.openSelectContactWithCheck(TopUpDetailFragmentViewController.this, requestCode));
                        addEdittext(viewInputEdittext);
                        break;
                }
            }
        }

        // The first call shows the fee and total of entry 0 before any click.
        updateValue();

    }

    /**
     * Keeps each field for validation, confirm and contact results, and shows it by appending it
     * to the form container in the order added.
     */
    private void addEdittext(ViewInputEdittext viewInputEdittext) {
        if(inputEdittextArrayList == null)
            inputEdittextArrayList = new ArrayList<>();

        inputEdittextArrayList.add(viewInputEdittext);

        viewContainerForm.addView(viewInputEdittext);
    }

    /**
     * Updates the fee and total from the selected entry; an empty or null list leaves them
     * unchanged. For example, fee 5 and price 100 show fee "5.00" (formatted with the default
     * locale) and total Utils.getNumber(105.0), and set totalPrice to 105.
     */
    private void updateValue() {
        if (servicePriceList != null && servicePriceList.size() > 0) {
            // Falls back to a lookup in the saved root view if the binding field is null.
            if (textviewFee == null)
                textviewFee = view.findViewById(R.id.textview_fee);
            textviewFee.setText(String.format("%.2f", servicePriceList.get(currentSelect).getFee()));

            if (textviewTotalMoney == null)
                textviewTotalMoney = view.findViewById(R.id.textview_total_money);
            textviewTotalMoney.setText(Utils.getNumber(servicePriceList.get(currentSelect).getFee() + servicePriceList.get(currentSelect).getPrice()));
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

        if (context instanceof Activity){
            this.mActivity =(Activity) context;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TopUpDetailFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();

    }

    /**
     * Joins the non-empty checkValid messages of all fields with newlines and shows them in one
     * alert. It returns true when there are none, or when the service has no input form. For
     * example, if field A returns "Phone required", B returns "" and C returns "Too short", the
     * result is "Phone required\nToo short" and the method returns false.
     */
    private boolean checkInputForm() {
        if(inputFormData!=null) {
            result = "";
            if(inputEdittextArrayList!=null) {
                StreamSupport.stream(inputEdittextArrayList)
                        .forEach(viewInputEdittext -> {
                            // A newline goes in only between an earlier message and a new
                            // non-empty one, so empty messages add no blank lines.
                            if(!TextUtils.isEmpty(result)) {
                                if(!TextUtils.isEmpty(viewInputEdittext.checkValid()))
                                    result += "\n";
                            }
                            result += viewInputEdittext.checkValid();
                        });
            }

            if(!TextUtils.isEmpty(result)) {
                DialogHelper.showAlertDialog(getActivity(), getContext().getString(R.string.text_dialog_title),
                        result, null);
            }

            return TextUtils.isEmpty(result);
        }
        else
            return true;
    }

    /**
     * Runs only when the form is valid and at least one price exists. Otherwise nothing is sent
     * and no fragment is pushed.
     */
    private void onClickConfirm(){
        hideKeyboard();

        if(checkInputForm() && servicePriceList.size()>0) {
            // Called before any option parameter is added for this confirm.
            TopupHelper.getInstance().initialParam();

            if(inputEdittextArrayList!=null) {
                // Only fields that pass checkValidData and hold a non-empty value become option
                // parameters. A phone-number field also sets TopupHelper's telephone number.
                StreamSupport.stream(inputEdittextArrayList)
                        .filter(viewInputEdittext -> viewInputEdittext.checkValidData())
                        .filter(viewInputEdittext -> !TextUtils.isEmpty(viewInputEdittext.getValue()))
                        .forEach(viewInputEdittext -> {
                            TopupHelper.getInstance().addOptionParam(viewInputEdittext.getParam(), viewInputEdittext.getValue());

                            if(viewInputEdittext.isPhoneNumber())
                                TopupHelper.getInstance().setTelephoneNumber(viewInputEdittext.getValue());
                        });
            }

            // Amount and fee come from the selected grid entry, not from totalPrice.
            TopupHelper.getInstance().setAmount(servicePriceList.get(currentSelect).getPrice());
            TopupHelper.getInstance().setFee(servicePriceList.get(currentSelect).getFee());

            // Both events carry only the service name of the current TopupHelper service.
            RxBus.getInstance().send(new TopupActivity.TopupEvent(TopupHelper.getInstance().getService().getServiceName()));
            RxBus.getInstance().send(new FavoriteActivity.FavoriteEvent(TopupHelper.getInstance().getService().getServiceName()));

            // The next screen is added inside this fragment's child container and put on the back
            // stack as "topupdetail", so Back returns here.
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,R.anim.slide_out_left, R.anim.slide_out_right).add(R.id.fragment_content,
                    TopupWithCampaignFragmentViewController.newInstance())
                    .addToBackStack("topupdetail")
                    .commit();
        }

    }

    /**
     * Reached directly or through the dispatcher once READ_CONTACTS is held. The request code is
     * the asking field's order id, and the phone picker starts only if some activity can handle
     * it.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    public void openSelectContact(int requestCode){
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

        // Verify that the intent will resolve to an activity
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Only a RESULT_OK result is used, and only fields whose order id equals the request code
     * receive the picked number.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            if(inputEdittextArrayList!=null) {
                StreamSupport.stream(inputEdittextArrayList)
                        .filter(viewInputEdittext -> viewInputEdittext.getInputDetail().getOrderId() == requestCode)
                        .forEach(viewInputEdittext -> {
                            Uri contactUri = data.getData();

                            Cursor cursor = getActivity().getContentResolver()
                                    .query(contactUri, null, null, null, null);

                            // The picked contact's phone row is read from the first row of the
                            // cursor.
                            cursor.moveToFirst();

                            // Phone number of the picked contact, normalized
                            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            String number = cursor.getString(phoneIndex);
                            cursor.close();
                            // Example: "+66 81-234 5678" becomes "0812345678".
                            number = number.replace(" ", "");
                            number = number.replace("-", "");
                            // Without a "+66" prefix, every remaining "+" is replaced by "0". For
                            // example, "+4420" becomes "04420", and "0812345678" stays unchanged.
                            number = number.startsWith("+66") ? "0" + number.substring(3) : number.replace("+", "0");

                            viewInputEdittext.setTelephoneNumber(number);
                        });
            }
        }
    }

    /**
     * Acts only while the fragment is visible, so that getView and the window token exist.
     */
    private void hideKeyboard() {
        if(isVisible()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
