package com.calmeria.boonterm.wallet.model;

import android.app.Activity;

import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.login.LoginService;
import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.util.ArrayList;

import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Single instance holding the signed-in user's data and the subjects that receive it.
 */
public class AccountHelper {

    private static AccountHelper mInstance;

    public static AccountHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AccountHelper();
        }
        return mInstance;
    }

    private boolean isLoading;
    private boolean checkConsent = false;

    public boolean isCheckConsent() {
        return checkConsent;
    }

    public void setCheckConsent(boolean checkConsent) {
        this.checkConsent = checkConsent;
    }

    private UserDataModel account;
    private ArrayList<BehaviorSubject<UserDataModel>> observableArrayList = new ArrayList<>();

    public void setAccount(UserInformationResponse userInformationResponse) {
        this.account = userInformationResponse.getResult();
        // Existing subscribers are dropped without being notified. Only subjects created after
        // this call get later updates.
        observableArrayList = new ArrayList<>();
    }

    public void clearAccount() {
        this.account = null;
        // Empties the subscriber list and emits nothing, not even the cleared account.
        observableArrayList.clear();
    }

    public UserDataModel getAccountData() {
        return this.account;
    }

    public Observable<UserDataModel> subscribeUserData() {
        // If no account is set yet, the first value a subscriber receives is null.
        BehaviorSubject<UserDataModel> subject = BehaviorSubject.create(account);
        subject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observableArrayList.add(subject);
        return (Observable<UserDataModel>) subject;
    }

    public void mergeUserData(UserDataModel userDataModel) {
        // Needs an account set through setAccount. The new data is merged into the existing object
        // rather than replacing it.
        if (this.account == null) {
            return;
        }
        this.account.merge(userDataModel);
        postData();
    }

    public void updateProfileImage(String path) {
        if (this.account == null) {
            return;
        }
        this.account.setImageAvatar(path);
        postData();
    }

    private void postData() {
        StreamSupport.stream(observableArrayList).forEach(item -> {
            if (item == null) {
                return;
            }
            // Nothing is posted while the account is null.
            if (account != null) {
                item.onNext(this.account);
            }
        });
    }

    public void unSubscribe(Observable<UserDataModel> observable) {
        observableArrayList.remove(observable);
    }

    public void loadUserData(final Activity mActivity) {
        LoginService loginService = ServiceGenerator.createServiceWithSession(LoginService.class);
        final Call<UserInformationResponse> call = loginService.getUserData();
        call.enqueue(new Callback<UserInformationResponse>() {
            @Override
            public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
                UserInformationResponse userInformationResponse = response.body();
                if (userInformationResponse != null && userInformationResponse.isSuccess()) {
                    // Merged into the current account rather than set, so the subscriber list is
                    // kept.
                    AccountHelper.getInstance().mergeUserData(userInformationResponse.getResult());
                } else {
                    ServiceUtils.checkSessionExpire(mActivity, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<UserInformationResponse> call, Throwable t) {
                // Only the dialog hide is posted to the UI thread.
                mActivity.runOnUiThread(DialogHelper::hideLoadingDialog);
                ServiceUtils.handleFailure(mActivity, t.getMessage());
            }
        });
    }


    /**
     * Returns false, with no request, while an earlier one is pending. Both callbacks clear
     * isLoading, so any outcome allows the next call.
     */
    public boolean loadUserByRefresh(final Activity mActivity){
        if(isLoading) return false;

        isLoading = true;

            LoginService loginService = ServiceGenerator.createServiceWithSession(LoginService.class);
            final Call<UserInformationResponse> call = loginService.getUserData();
            call.enqueue(new Callback<UserInformationResponse>() {
                @Override
                public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
                    isLoading = false;
                    UserInformationResponse userInformationResponse = response.body();
                    if (userInformationResponse != null && userInformationResponse.isSuccess()) {
                        AccountHelper.getInstance().mergeUserData(userInformationResponse.getResult());
                    } else {
                        ServiceUtils.checkSessionExpire(mActivity, response.errorBody(), call.request());
                    }
                }

                @Override
                public void onFailure(Call<UserInformationResponse> call, Throwable t) {
                    isLoading = false;
                    ServiceUtils.handleFailure(mActivity, t.getMessage());
                }
            });

        return true;
    }


}
