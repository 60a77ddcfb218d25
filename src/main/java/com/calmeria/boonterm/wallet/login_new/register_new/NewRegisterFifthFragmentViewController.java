/*
 * Final registration step: the user re-enters a PIN in a child VerifyFragmentViewController, and a
 * match with the stored PIN starts a chain of network calls. The chain registers the account,
 * checks for an active campaign and may claim a cashback, optionally calls registrationThe1, logs
 * in, loads the user data and opens NewRegisterSuccessActivity in a fresh task. Each step starts
 * the next one from its Retrofit callback. Campaign and registrationThe1 failures still continue
 * to login, so they do not block registration. The child fragment is shared state: a PIN mismatch,
 * a failed registration or a RegisterFifthEvent on RxBus all reset its entered value.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.UtilPreference.SharedPreferencesUtil;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.VerifyFragmentViewController;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main.RegisterDataUtil;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.campaign.CampaignService;
import com.calmeria.boonterm.wallet.service.campaign.bean.CheckCampaignsResponse;
import com.calmeria.boonterm.wallet.service.login.LoginService;
import com.calmeria.boonterm.wallet.service.login.bean.LoginData;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;
import com.calmeria.boonterm.wallet.service.register.RegisterService;
import com.calmeria.boonterm.wallet.service.register.bean.RegisterData;
import com.calmeria.boonterm.wallet.service.register.bean.RegisterResponse;
import com.calmeria.boonterm.wallet.service.register.bean.RequestRegistration;
import com.calmeria.boonterm.wallet.service.register.bean.ResponseRegistration;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.google.common.hash.Hashing;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class NewRegisterFifthFragmentViewController extends BaseFragment implements VerifyFragmentViewController.VerifyListener {
    /**
     * Holds the RxBus subscription. It is recreated on each onStart and unsubscribed in onDestroy.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * The child PIN-entry fragment, found or added in onActivityCreated. The network callbacks and
     * the bus handler call resetValue on it.
     */
    private VerifyFragmentViewController fragment;

    public static NewRegisterFifthFragmentViewController newInstance() {

        Bundle args = new Bundle();

        NewRegisterFifthFragmentViewController fragment = new NewRegisterFifthFragmentViewController();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unsubscribing the previous subscription first keeps repeated onStart calls from stacking
        // several bus handlers, each of which would reset the PIN.
        if (compositeSubscription != null) compositeSubscription.unsubscribe();
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(
                RxBus.getInstance().toObserverable().subscribe(event -> {
                    if (event instanceof RegisterFifthEvent) {
                        // fragment is assigned in onActivityCreated, which runs before onStart, so
                        // the child is already in place when the handler runs.
                        fragment.resetValue();
                    }
                })
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_fourth, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the child fragment manager restores the earlier child. Looking it up
        // first avoids adding a second copy into R.id.content.
        fragment = (VerifyFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = VerifyFragmentViewController.newInstance(getContext().getResources().getString(R.string.text_setup_pin_confirm), getContext().getResources().getString(R.string.text_regis_pin_detail));
            getChildFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is what the network callbacks use to post UI work. It stays unset when the
        // context is not an Activity.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //clicknext & loadUserData
    public void onClickNext() {
        // The loading dialog opened here stays up through the whole chain. It is hidden only when
        // the chain stops on a failure or when the user-data call returns.
        DialogHelper.showLoadingDialog(getActivity());
        RegisterService registerService = ServiceGenerator.createService(RegisterService.class, Manage.getInstance().getAuthorizationKey());
        // registerData is the shared instance filled in by earlier steps. The PIN hash and the
        // country id are written into it just before it is sent.
        final RegisterData registerData = RegisterDataUtil.getInstance().getRegisterData();
        // The password is the lowercase hex SHA-256 of the PIN, encoded in the platform default
        // charset. login2 and loadUserData compute the same hash, so all three must stay in step.
        registerData.setPassword(Hashing.sha256().hashString(RegisterInformation.prefs().getPin(), Charset.defaultCharset()).toString());
        registerData.setCountryId("1");
        registerService.registerDataNew(registerData).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                RegisterResponse responseBody = response.body();
                // A null body, as with an HTTP error, and a body with isSuccess false both take
                // the failure branch. That branch clears the PIN so the user can enter it again.
                if (responseBody != null && responseBody.isSuccess()) {
                    checkCampiagn();
                } else {
                    DialogHelper.hideLoadingDialog();
                    fragment.resetValue();
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // Failure work is posted to the UI thread through mActivity, and only when
                // mActivity is set.
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        fragment.resetValue();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
            }
        });
    }

    private void checkCampiagn() {
        ServiceGenerator.createServiceCampaign(CampaignService.class).newCheckCampaign().enqueue(new Callback<CheckCampaignsResponse>() {
            @Override
            public void onResponse(Call<CheckCampaignsResponse> call, Response<CheckCampaignsResponse> response) {
                CheckCampaignsResponse responseBody = response.body();
                if (responseBody != null && responseBody.isSuccess()) {
                    // Only a status of exactly "1" counts as an active campaign and leads to the
                    // cashback check. Any other status, an unsuccessful response or a network
                    // failure goes straight to login.
                    if (responseBody.getResult().getCampaignActive().getStatus().equals("1")) {
                        checkCashBack(responseBody.getResult().getCampaignActive().getCampaign_id());
                    } else {
                        login();
                    }
                } else {
                    login();
                }
            }

            @Override
            public void onFailure(Call<CheckCampaignsResponse> call, Throwable t) {
                login();
            }
        });
    }

    private void checkCashBack(String campaign_id) {
        ServiceGenerator.createServiceCampaign(CampaignService.class).newCheckCashBack(RegisterInformation.prefs().getTelephone(), campaign_id).enqueue(new Callback<CheckCampaignsResponse>() {
            @Override
            public void onResponse(Call<CheckCampaignsResponse> call, Response<CheckCampaignsResponse> response) {
                CheckCampaignsResponse responseBody = response.body();
                if (responseBody != null && responseBody.isSuccess()) {
                    // A cashback value of 0 leads to claiming the cashback for this telephone and
                    // campaign. Any other value skips the claim and logs in.
                    if (responseBody.getResult().getCashback() == 0) {
                        cashbackCampaign(RegisterInformation.prefs().getTelephone(), campaign_id);
                    } else {
                        login();
                    }
                } else {
                    login();
                }
            }

            @Override
            public void onFailure(Call<CheckCampaignsResponse> call, Throwable t) {
                login();
            }
        });
    }

    private void cashbackCampaign(String telephone, String campaign_id) {
        ServiceGenerator.createServiceCampaign(CampaignService.class).cashbackCampaign(telephone, campaign_id).enqueue(new Callback<CheckCampaignsResponse>() {
            @Override
            public void onResponse(Call<CheckCampaignsResponse> call, Response<CheckCampaignsResponse> response) {
                CheckCampaignsResponse responseBody = response.body();
                // Both branches and the failure callback continue to login, so the outcome of the
                // claim does not change the flow.
                if (responseBody != null && responseBody.isSuccess()) {
                    login();
                } else {
                    login();
                }
            }

            @Override
            public void onFailure(Call<CheckCampaignsResponse> call, Throwable t) {
                login();
            }
        });
    }

    /**
     * Builds the registration request from the shared register data, plus the telephone and
     * consent values stored in RegisterInformation.
     */
    private void registerThe1() {
        RegisterService registerService = ServiceGenerator.createService(RegisterService.class, Manage.getInstance().getAuthorizationKey());
        RequestRegistration requestRegistration = new RequestRegistration();
        requestRegistration.setMemberFirstNameThai(RegisterDataUtil.getInstance().getRegisterData().getFirstName());
        requestRegistration.setMemberLastNameThai(RegisterDataUtil.getInstance().getRegisterData().getLastName());
        // The birth date is converted from yyyy-MM-dd to ddMMyyyy, so 1990-04-15 becomes 15041990.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat newSdf = new SimpleDateFormat("ddMMyyyy");
        Date date = null;
        try {
            date = sdf.parse(RegisterDataUtil.getInstance().getRegisterData().getBirthDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        requestRegistration.setDateOfBirth(newSdf.format(date));
        requestRegistration.setEmail(RegisterDataUtil.getInstance().getRegisterData().getEmail());
        requestRegistration.setNationalID(RegisterDataUtil.getInstance().getRegisterData().getPersonalID());
        requestRegistration.setMobileNumber(RegisterInformation.prefs().getTelephone());
        requestRegistration.setConsentFlag(RegisterInformation.prefs().getConsentFlag());
        requestRegistration.setConsentVersion(RegisterInformation.prefs().getConsentVersion());

        registerService.registrationThe1(requestRegistration).enqueue(new Callback<ResponseRegistration>() {

            // The response is not inspected: success, an error response and a network failure all
            // move on to login2.
            @Override
            public void onResponse(Call<ResponseRegistration> call, Response<ResponseRegistration> response) {
                login2();
            }

            @Override
            public void onFailure(Call<ResponseRegistration> call, Throwable t) {
                login2();
            }
        });
    }

    /**
     * Logs in with the stored telephone and the same PIN hash used for registration, then hands
     * off to loadUserData.
     */
    private void login2() {
        LoginService loginService = ServiceGenerator.createService(LoginService.class, Manage.getInstance().getAuthorizationKey());
        LoginData loginData = new LoginData();
        loginData.setMobilePhoneNo(RegisterInformation.prefs().getTelephone());
        loginData.setPassword(Hashing.sha256().hashString(RegisterInformation.prefs().getPin(), Charset.defaultCharset()).toString());
        // An empty device id or token is replaced by a fixed fallback string, so the request
        // always carries a value in both fields.
        loginData.setDeviceId(TextUtils.isEmpty(RegisterInformation.prefs().getDeviceId()) ? "12343647489374831" : RegisterInformation.prefs().getDeviceId());
        loginData.setDeviceToken(TextUtils.isEmpty(RegisterInformation.prefs().getDeviceToken()) ? "1234364748937483112343647489374831" : RegisterInformation.prefs().getDeviceToken());
        loginData.setPlatform("android");
        loginData.setAppname("bewallet");
        loginService.login(loginData).enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                final ResponseServiceNormal body = response.body();
                if (body != null && body.isSuccess()) {
                    // The session and Authorization headers are saved before loadUserData, which
                    // builds its service through createServiceWithSession.
                    Manage.getInstance().setSession(response.headers().get("session"));
                    Manage.getInstance().setAccessToken(response.headers().get("Authorization"));
                    loadUserData();
                } else {
                    // The chain stops here. Unlike a failed registration, this branch does not
                    // reset the PIN field.
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }

            }
        });
    }

    private void login() {
        // isRegisterTheOne decides whether registrationThe1 runs before logging in. Both paths end
        // in login2.
        if (RegisterInformation.prefs().isRegisterTheOne())
            registerThe1();
        else
            login2();
    }

    private void loadUserData() {
        Activity activity = mActivity;
        LoginService loginService = ServiceGenerator.createServiceWithSession(LoginService.class);
        loginService.getUserData().enqueue(new Callback<UserInformationResponse>() {
            @Override
            public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
                // The dialog is hidden on any response, whether or not it succeeded.
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                    });
                }
                UserInformationResponse body = response.body();
                if (body != null && body.isSuccess()) {
                    // Stores the account and telephone, sets both fingerprint flags to false,
                    // keeps the PIN hash under PASSWORD and sets CHECKKYC, all before the success
                    // screen opens.
                    AccountHelper.getInstance().setAccount(body);
                    ApplicationConfigData.prefs().setTelephone(RegisterInformation.prefs().getTelephone());
                    SharedPreferencesUtil.addBoolean(getContext(), "CHECKFINGERPRINT", false);
                    SharedPreferencesUtil.addBoolean(getContext(), "ONFINGERPRINT", false);
                    SharedPreferencesUtil.addValue(getContext(), "PASSWORD", Hashing.sha256().hashString(RegisterInformation.prefs().getPin(), Charset.defaultCharset()).toString());
                    SharedPreferencesUtil.addBoolean(getContext(), "CHECKKYC", true);
                    Intent intent = new Intent(getContext(), NewRegisterSuccessActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK clears the existing
                    // task, so Back does not return to the registration screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<UserInformationResponse> call, Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    @Override
    public void onClickNext(String pin) {
        // The comparison ignores case. On a match, the registration chain starts using the PIN
        // already stored in RegisterInformation.
        if (RegisterInformation.prefs().getPin().equalsIgnoreCase(pin))
            onClickNext();
        else {
            fragment.resetValue();
            DialogHelper.showAlertDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_pin_not_match),
                    null);
            // After the mismatch alert, a RegisterNextEvent with pageIndex 6 is posted on RxBus.
            NewRegisterFragmentViewController.RegisterNextEvent event = new NewRegisterFragmentViewController.RegisterNextEvent();
            event.pageIndex = 6;
            RxBus.getInstance().send(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard each time this step comes to the foreground.
        Utils.hideKeyboard(this);
    }

    /**
     * Marker event with no fields. Posting it on RxBus clears the entered PIN while this fragment
     * is subscribed.
     */
    public static class RegisterFifthEvent {
    }
}
