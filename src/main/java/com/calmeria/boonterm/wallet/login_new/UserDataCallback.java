/*
 * Handles the user-data reply that ends a PIN or fingerprint login started by NewLoginPinActivity.
 * A successful body records a login tracking event, stores the account in AccountHelper, loads the
 * avatar and lets the activity open the main screen. An unsuccessful body or a network failure
 * hides the loading dialog, clears the PIN entry through resetValue and passes the error to
 * ServiceUtils.
 */
package com.calmeria.boonterm.wallet.login_new;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserDataCallback implements Callback<UserInformationResponse> {

  /**
   * Activity that receives the outcome; it is held until the call completes.
   */
  final NewLoginPinActivity activity;

  UserDataCallback(NewLoginPinActivity activity) {
    super();
    this.activity = activity;
  }

  @Override public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
    UserInformationResponse apiResponse = response.body();
    if (apiResponse != null && apiResponse.isSuccess()) {
      MyApplication.getApplication()
          .trackingEventWithDimension(activity.getString(R.string.tracking_category_user), "login", "user_action", (double) 1);
      AccountHelper.getInstance().setAccount(apiResponse);
      // Writes the stored telephone number back unchanged.
      ApplicationConfigData.prefs().setTelephone(ApplicationConfigData.prefs().getTelephone());
      Utils.loadAvatar();
      activity.intentToMainApplication();
    } else {
      DialogHelper.hideLoadingDialog();
      activity.resetValue();
      ServiceUtils.checkSessionExpire(activity, response.errorBody(), call.request());
    }
  }

  @Override public void onFailure(Call<UserInformationResponse> call, Throwable t) {
    DialogHelper.hideLoadingDialog();
    activity.resetValue();
    ServiceUtils.handleFailure(activity, t.getMessage());
  }
}
