/*
 * Collects the bank, account holder name and account number for a new bank account, then moves on
 * to the image upload step. onActivityCreated wires the listeners, puts one blank entry in the
 * bank spinner and fetches the available banks with Retrofit. A successful response replaces the
 * spinner labels and appends each model to listBankData in the same order, so a spinner position
 * indexes both lists. isNoData and positionSelect are shared by the network callback, the spinner
 * listener and the confirm click. Confirm validates the form, stores the values in the
 * AddBankAccountHelper singleton and pushes the upload fragment onto the child back stack.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.BankAvailableDataResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BankAvailableModel;
import com.calmeria.boonterm.wallet.setting.addBankAccount.manage.AddBankAccountHelper;
import com.calmeria.boonterm.wallet.setting.profile.SpinnerAdapter;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAccountInputFragmentViewController extends BaseFragment {

    @BindView(R.id.spinner_bank)
    Spinner spinnerBank;
    @BindView(R.id.ic_drop_down_country)
    ImageView icDropDownCountry;
    @BindView(R.id.view_spinner_bank)
    RelativeLayout viewSpinnerBank;
    @BindView(R.id.edittext_account_name)
    EditText edittextAccountName;
    @BindView(R.id.edittext_account_number)
    EditText edittextAccountNumber;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;

    /**
     * Wraps listBankNameStr, which is changed in place and then announced with
     * notifyDataSetChanged, so this adapter must keep the same list instance.
     */
    private SpinnerAdapter adapter;
    /**
     * Spinner labels; after a successful fetch, label i names the model at index i of
     * listBankData.
     */
    private ArrayList<String> listBankNameStr;
    private ArrayList<BankAvailableModel> listBankData;

    /**
     * Accepts one or more Latin letters, whitespace characters, or characters in the U+0E01 to
     * U+0E50 range; anything else fails a whole-string match.
     */
    private String REG_ACCOUNT_NAME = "[a-zA-Z\u0E01-\u0E50\\s]+";
    /**
     * Stays true until the fetch returns at least one bank. While it is true, checkValidForm stops
     * before the confirm handler reaches listBankData.get on an empty list.
     */
    private boolean isNoData = true;
    /**
     * Last position reported by the spinner, or -1 before the first selection callback; confirm
     * uses it as the index into listBankData.
     */
    private int positionSelect = -1;

    public AddAccountInputFragmentViewController() {
    }

    /**
     * Takes no arguments; the empty Bundle only makes getArguments non-null.
     */
    public static AddAccountInputFragmentViewController newInstance() {
        AddAccountInputFragmentViewController fragment = new AddAccountInputFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A clickable root consumes touches so they do not pass through to views beneath this
        // fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_account_input, container, false);
        return view;
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Fills the @BindView fields from the content view; every use of those fields below
        // depends on this binding.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host activity for the network callbacks, which post dialog and adapter work
        // through runOnUiThread.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restricts input to the ten decimal digits, so the length check in checkValidForm counts
        // digits only.
        edittextAccountNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // The dropdown icon opens the same popup as tapping the spinner itself.
        icDropDownCountry.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                spinnerBank.performClick();
            }
        });

        btnConfirm.setContent(getString(R.string.text_accept), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                hideKeyboard();
                if (checkValidForm()) {
                    // Safe to index only because checkValidForm has confirmed isNoData is false.
                    // For example, with three banks loaded and the second one picked,
                    // positionSelect is 1 and listBankData.get(1) is stored.
                    AddBankAccountHelper.getInstance().setBankSelect(listBankData.get(positionSelect));
                    // String.trim only strips characters up to U+0020, so zero-width spaces
                    // (U+200B) are removed separately.
                    AddBankAccountHelper.getInstance().setAccountName(edittextAccountName.getText().toString().trim().replace("\u200B", ""));
                    AddBankAccountHelper.getInstance().setAccountNumber(edittextAccountNumber.getText().toString().trim());
                    // The upload step is added on top, not swapped in, and goes on the back stack,
                    // so Back returns to this form with its entries intact.
                    getChildFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                            .add(R.id.content_fragment, AddAccountUploadImageFragmentViewController.newInstance())
                            .addToBackStack("uploadFragment")
                            .commit();
                }
            }
        });

        listBankNameStr = new ArrayList<>();
        listBankData = new ArrayList<>();
        // Blank row so the spinner has something to show before the bank list arrives; clear()
        // removes it on a successful fetch.
        listBankNameStr.add("");
        adapter = new SpinnerAdapter(getContext(), listBankNameStr);
        spinnerBank.setAdapter(adapter);

        spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                positionSelect = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs after the adapter and both lists exist, because the callback writes into all of
        // them.
        getBankAvailable();

    }

    /**
     * Guarded by isVisible so getActivity and getView are only used while the fragment is shown.
     */
    private void hideKeyboard() {
        if (this.isVisible()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one alert: no bank data, empty
     * name, empty number, then a number shorter than ten characters. For example, "123456789"
     * passes the empty check, but its length is 9, so it fails the last one.
     */
    private boolean checkValidForm() {

        if (isNoData) {
            String strWarning = "ไม่พบข้อมูลธนาคาร";
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), strWarning, null);
            return false;
        }

        if (TextUtils.isEmpty(edittextAccountName.getText().toString().trim())) {
            String strWarning = "กรุณากรอกชื่อบัญชี";
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), strWarning, null);
            return false;
        }

        if (TextUtils.isEmpty(edittextAccountNumber.getText().toString().trim())) {
            String strWarning = "กรุณากรอกเลขที่บัญชี";
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), strWarning, null);
            return false;
        }

        // Only a lower bound is enforced; longer numbers pass.
        if (edittextAccountNumber.getText().toString().trim().length() < 10) {
            String strWarning = "เลขที่บัญชีไม่ถูกต้อง";
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), strWarning, null);
            return false;
        }

        return true;
    }

    /**
     * Returns true only when the whole input matches. A malformed pattern or a null input throws a
     * RuntimeException inside the try, which ends as false.
     */
    private boolean isMatch(String input, String regex) {
        boolean isPass = false;

        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(input);
            if (matcher.matches()) {
                isPass = true;
            }
        } catch (RuntimeException e) {
            isPass = false;
        }

        return isPass;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    private void getBankAvailable() {
        // The callbacks below hide this dialog when mActivity is set.
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceWithSession(WalletService.class).getBankAvailableAddData().enqueue(new Callback<BankAvailableDataResponse>() {
            @Override
            public void onResponse(Call<BankAvailableDataResponse> call, Response<BankAvailableDataResponse> response) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }
                BankAvailableDataResponse dataResponse = response.body();
                // A null body covers non-success HTTP responses, where Retrofit leaves body empty.
                // errorBody is then passed on for the session expiry check.
                if (dataResponse == null || !dataResponse.isSuccess()) {
                    isNoData = true;
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                    return;
                }
                // An empty result leaves isNoData true, so the spinner keeps its blank row and
                // confirm shows the no-data alert.
                if (dataResponse.getResult() == null || dataResponse.getResult().size() <= 0) {
                    isNoData = true;
                    return;
                } else {
                    isNoData = false;
                    // Removes the blank placeholder; the loop then appends names and models as
                    // pairs, so their indexes stay aligned.
                    listBankNameStr.clear();
                    StreamSupport.stream(dataResponse.getResult())
                            .forEach(new Consumer<BankAvailableModel>() {
                                @Override
                                public void accept(BankAvailableModel model) {
                                    listBankData.add(model);
                                    listBankNameStr.add(model.getName());
                                }
                            });
                    // Tells the spinner that its label list has changed, on the UI thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<BankAvailableDataResponse> call, Throwable t) {
                // A failed call blocks confirm the same way an empty result does.
                isNoData = true;
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

}
