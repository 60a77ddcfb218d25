package com.calmeria.boonterm.wallet.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.login_new.NewLoginActivity;
import com.calmeria.boonterm.wallet.login_new.NewLoginPinActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Shared handling of failed calls. An error reply carries the common envelope
 * {success, resultCode, errorDescription}; a session-expired result code shows the expiry dialog,
 * whose button returns to the login screen, and any other error shows its description. The
 * boolean variants make the error dialog cancelable.
 */
public class ServiceUtils {

    private static final String TAG = "ServiceUtils";

    /**
     * Result codes of a session the server no longer knows.
     */
    private static final List<String> SESSION_EXPIRED_CODES = Arrays.asList("2014", "2018", "00500");

    private static final String SESSION_EXPIRED_MESSAGE = "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่";

    public static void checkSessionExpire(Activity activity, ResponseBody errorBody, Request request) {
        checkSessionExpire(activity, errorBody, request, false);
    }

    /**
     * errorBody is null when the reply was 2xx with success false; the generic error is shown
     * then.
     */
    public static void checkSessionExpire(Activity activity, ResponseBody errorBody, Request request, boolean cancel) {
        ResponseServiceNormal error = null;
        if (errorBody != null) {
            try {
                error = GsonHelper.getGson().fromJson(errorBody.charStream(), ResponseServiceNormal.class);
            } catch (RuntimeException e) {
                Log.w(TAG, "unreadable error body of " + request.url(), e);
            }
        }
        if (error == null) {
            showError(activity, null, cancel);
        } else {
            isBadRequest(activity, error.getResultCode(), error.getErrorDescription(), request, cancel);
        }
    }

    public static void checkSessionExpireBill(Activity activity, ResponseBody errorBody, Request request) {
        checkSessionExpire(activity, errorBody, request);
    }

    /**
     * For replies of the {code, message} envelope.
     */
    public static void checkSessionExpireWTFAPI(Activity activity, String code, String message) {
        if (SESSION_EXPIRED_CODES.contains(code)) {
            isExprie(activity, message);
        } else {
            showError(activity, message, false);
        }
    }

    /**
     * A reply whose body says it failed: an expired session or the server's description.
     */
    public static void isBadRequest(Activity activity, String resultCode, String errorDescription, Request request, boolean cancel) {
        Log.w(TAG, request.url() + " failed with " + resultCode);
        if (SESSION_EXPIRED_CODES.contains(resultCode)) {
            isExprie(activity, errorDescription);
        } else {
            showError(activity, errorDescription, cancel);
        }
    }

    /**
     * No reply at all (no connection, timeout or unreadable body).
     */
    public static void handleFailure(Activity activity, String message) {
        handleFailure(activity, message, false);
    }

    public static void handleFailure(Activity activity, String message, boolean cancel) {
        Log.w(TAG, "call failed: " + message);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showDialog(activity, activity.getString(R.string.text_alert_connection_exception),
                activity.getString(R.string.text_alert_connection_lost), cancel);
    }

    public static void handleFailureBill(Activity activity, String message) {
        handleFailure(activity, message);
    }

    public static void handleFailureWTFAPI(Activity activity, String message) {
        handleFailure(activity, message);
    }

    /**
     * Shows the session-expired message. Its button opens the PIN login when a phone number is
     * saved, otherwise the full login, and closes this screen.
     */
    public static void isExprie(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogHelper.showAlertDialogSessionExpire(activity, activity.getString(R.string.text_dialog_title),
                TextUtils.isEmpty(message) ? SESSION_EXPIRED_MESSAGE : message, new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickOK() {
                        ApplicationConfigData.prefs().setLastIdleApp(0);
                        Class<?> login = TextUtils.isEmpty(ApplicationConfigData.prefs().getTelephone())
                                ? NewLoginActivity.class : NewLoginPinActivity.class;
                        Intent intent = new Intent(activity, login);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isExpire", true);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
    }

    /**
     * HTTP 500: the button closes the screen.
     */
    public static void isServerError(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogHelper.showAlertDialogSessionExpire(activity, activity.getString(R.string.text_dialog_title),
                activity.getString(R.string.text_server_error), new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickOK() {
                        activity.finish();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
    }

    private static void showError(Activity activity, String message, boolean cancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showDialog(activity, activity.getString(R.string.text_dialog_title),
                TextUtils.isEmpty(message) ? activity.getString(R.string.text_system_error) : message, cancel);
    }

    private static void showDialog(Activity activity, String title, String message, boolean cancel) {
        if (cancel) {
            DialogHelper.showAlertDialog(true, activity, title, message, null);
        } else {
            DialogHelper.showAlertDialog(activity, title, message, null);
        }
    }
}
