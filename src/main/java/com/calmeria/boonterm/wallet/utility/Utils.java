/*
 * Static helpers used across the app: regex checks for form input that return false instead of
 * throwing, money and campaign text formatting, keyboard hiding, device and app identity values,
 * root detection, SSL error messages, slide animations and a background avatar fetch. The three
 * campaign text builders share one static field, campaignText. Each call resets it to empty before
 * its stream appends to it, so the result holds only the text built during that call. Device,
 * permission and API key helpers read from MyApplication.getAppContext(), so they depend on that
 * returning a context.
 */
package com.calmeria.boonterm.wallet.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.login.LoginService;
import com.calmeria.boonterm.wallet.service.login.bean.AvatarResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BankAccountModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.CampaignListModel;
import com.google.common.hash.Hashing;
import com.jaredrummler.android.device.DeviceName;

import io.fabric.sdk.android.services.common.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utils {

    /**
     * Accumulator for the campaign builders. It is a static field rather than a local because the
     * forEach lambdas cannot reassign a captured local variable.
     */
    private static String campaignText;

    public static final String KEY_CASHBACK = "cb-bewallet";
    public static final String KEY_PROMPT_CODE = "A0000";
    public static final String KEY_BEPAY_CODE = "BP";
    public static final String KEY_VENDING_CODE = "vd";
    public static final String KEY_CHARGER_CODE = "cg";
    public static final String KEY_LOCKER_CODE = "pd";

    public static final String KEY_BEPAY = "beepay";
    public static final String KEY_CHARGER = "charger";
    public static final String KEY_VENDING = "vending";
    public static final String KEY_LOCKER = "vd-store";

    /**
     * Each pattern is used with matches(), so it must cover the whole input. For example,
     * REGEX_NUMBER accepts exactly ten digits such as 0812345678 and rejects nine or eleven.
     */
    public static String REGEX_NUMBER = "[0-9]{10}"; //check เฉพาะตัวเลข
    /**
     * The Thai range U+0E01 to U+0E50 is followed directly by 0-9. These are two separate ranges
     * inside one class, and \\s adds whitespace.
     */
    public static String REGEX_NOTE = "[a-zA-Z\u0E01-\u0E500-9\\s]+"; //check ตัวอักษร including:ตัวเลข
    public static String REGEX_NAME = "[a-zA-Z\u0E01-\u0E50]+"; //check เฉพาะตัวอักษร
    public static String REGEX_LASTNAME = "[a-zA-Z\u0E01-\u0E50\\s]+"; //check เฉพาะตัวอักษร including:ช่องว่าง
    /**
     * The first digit is 1 to 9, followed by four digits, so 10110 passes and 01234 fails.
     */
    public static String REGEX_POSTCODE = "[1-9][0-9]{4}"; //check เลขรหัสไปรษณีย์ Thailand
    public static String REGEX_VERSION_APP = "[1-9]{1}.[0-9]{1}.[0-9]{1}"; //check version android  ex.2.1.0
    /**
     * One or more leading zeros, then a digit from 6 to 9, then eight digits. So 0812345678 passes
     * and 0212345678 fails on the 2.
     */
    public static String REGEX_TELEPHONE = "[0]+[6-9]{1}[0-9]{8}"; //check เบอร์มือถือ
    /**
     * Two uppercase letters, a digit, a dash, seven digits, a dash and two digits, as in
     * AB1-1234567-12.
     */
    public static String REGEX_PERSONALIDCODE = "[A-Z]{2}[0-9]{1}-[0-9]{7}-[0-9]{2}";
    public static String REGEX_NAME_TH = "[\u0E01-\u0E50]{1,100}"; //check เฉพาะตัวอักษรไทย

    public static String REGEX_NAME_EN ="[a-zA-Z]{1,100}"; //check เฉพาะตัวอักษรอังกฤษ

    /**
     * Zero gives an empty string rather than 0.00. Other values get grouping and two decimals, so
     * 1234.5 becomes 1,234.50. Locale.US keeps the comma and dot the same whatever the device
     * locale.
     */
    public static String getNumber(double number) {
        if (0 == number) {
            return "";
        }
        return String.format(Locale.US, "%,.2f", number);
    }

    /**
     * Expects a non-empty string; for an empty string, substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String removeLastChar(String s) {
        return (s.substring(0, s.length() - 1));
    }

    /**
     * Compiles the pattern on every call. A null argument makes matcher throw
     * NullPointerException, which the catch turns into false. Each check below follows the same
     * shape.
     */
    public static boolean checkValidName(String strCompare) {
        try {
            return Pattern.compile(REGEX_NAME).matcher(strCompare).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean checkValidNameTH(String strCompare) {
        try {
            return Pattern.compile(REGEX_NAME_TH).matcher(strCompare).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean checkValidNameEN(String strCompare) {
        try {
            return Pattern.compile(REGEX_NAME_EN).matcher(strCompare).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean checkValidLastName(String strCompare) {
        try {
            return Pattern.compile(REGEX_LASTNAME).matcher(strCompare).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean checkValidPhoneNumber(String strCompare) {
        try {
            return Pattern.compile(REGEX_TELEPHONE).matcher(strCompare).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean checkValidNumber(String strCompare) {
        try {
            return Pattern.compile(REGEX_NUMBER).matcher(strCompare).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean checkValidNote(String strCompare) {
        try {
            return Pattern.compile(REGEX_NOTE).matcher(strCompare).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean checkValidPostcode(String strCompare) {
        try {
            return Pattern.compile(REGEX_POSTCODE).matcher(strCompare).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean checkValidPersonalIDCode(String strCompare) {
        try {
            return Pattern.compile(REGEX_PERSONALIDCODE).matcher(strCompare).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Each part is a single digit, so 2.1.0 passes but 2.10.0 does not.
     */
    public static boolean checkVersionApp(String strCompare) {
        try {
            return Pattern.compile(REGEX_VERSION_APP).matcher(strCompare).matches();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Returns the SHA-256 digest of the PIN's bytes in the platform default charset, as 64
     * lowercase hex characters.
     */
    public static String encryptPin(String pin) {
        return Hashing.sha256()
                .hashString(pin, Charset.defaultCharset())
                .toString();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // The keyboard is dismissed through the focused view's window token. With no focused view
        // there is no token, and the call is skipped.
        View f = (activity).getCurrentFocus();
        if (null != f) {
            try {
                imm.hideSoftInputFromWindow(f.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (AssertionError e) {
                e.printStackTrace();
            }
        }
    }

    public static void hideKeyboard(Fragment fragment) {
        // Fragments that are not visible are skipped, since getActivity() and getView() are used
        // below without null checks.
        if (fragment.isVisible()) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Adds a line for each DISCOUNT, CASHBACK or FEE entry, with the type matched ignoring case,
     * shaped as detail: amount unit. The heading or newline is appended before the type test, so
     * an entry of another type still adds the heading or a blank line. Example: DISCOUNT with
     * detail Promo, discount 10 and type P gives the heading, a newline, then Promo: 10 %. An
     * empty list returns an empty string.
     */
    public static String campaignHistoryText(List<CampaignListModel> campaignList) {
        campaignText = "";
        StreamSupport.stream(campaignList)
                .forEach(data -> {
                    campaignText += campaignText.length() == 0 ? "แคมเปญ" + "\n" : "\n";
                    if (data.getType().equalsIgnoreCase("DISCOUNT")) {
                        campaignText += String.format("%s: %s %s", data.getDetail(),
                                data.getDiscountStr(), getPostfix(data.getPercentType()));
                    } else if (data.getType().equalsIgnoreCase("CASHBACK")) {
                        campaignText += String.format("%s: %s %s", data.getDetail(),
                                data.getCashback(), getPostfix(data.getPercentType()));
                    } else if (data.getType().equalsIgnoreCase("FEE")) {
                        campaignText += String.format("%s: %s %s", data.getDetail(),
                                data.getFeeStr(), getPostfix(data.getPercentType()));
                    }
                });
        return campaignText;
    }

    /**
     * Only DISCOUNT entries add text, and the heading is written before the first of them. A list
     * with no discounts therefore returns an empty string.
     */
    public static String campaignDiscountText(List<CampaignListModel> campaignList) {
        campaignText = "";
        StreamSupport.stream(campaignList)
                .forEach(data -> {
                    if (data.getType().equalsIgnoreCase("DISCOUNT")) {
                        campaignText += campaignText.length() == 0 ? "แคมเปญ" + "\n" : "\n";
                        campaignText += String.format("%s: %s %s", data.getDetail(),
                                data.getDiscountStr(), getPostfix(data.getPercentType()));
                    }
                });
        return campaignText;
    }

    /**
     * Collects FEE entries, using getFeeStr, and CASHBACK entries, using getCashback, for the
     * amount. The heading rule is the same as in campaignDiscountText.
     */
    public static String campaignCashback(List<CampaignListModel> campaignList) {
        campaignText = "";
        StreamSupport.stream(campaignList)
                .forEach(data -> {
                    if (data.getType().equalsIgnoreCase("FEE")) {
                        campaignText += campaignText.length() != 0 ? "\n" : "แคมเปญ" + "\n";
                        campaignText += String.format("%s: %s %s", data.getDetail(),
                                data.getFeeStr(), getPostfix(data.getPercentType()));
                    } else if (data.getType().equalsIgnoreCase("CASHBACK")) {
                        campaignText += campaignText.length() != 0 ? "\n" : "แคมเปญ" + "\n";
                        campaignText += String.format("%s: %s %s", data.getDetail(),
                                data.getCashback(), getPostfix(data.getPercentType()));
                    }
                });
        return campaignText;
    }

    /**
     * Maps both the Thai baht word and B to the baht word, and both % and P to %. Anything else
     * maps to an empty string, which leaves a trailing space in the formatted line. A null
     * percentType makes the string switch throw NullPointerException.
     */
    private static String getPostfix(String percentType) {
        switch (percentType) {
            case "บาท":
                return "บาท";
            case "%":
                return percentType;
            case "B":
                return "บาท";
            case "P":
                return "%";
            default:
                return "";
        }
    }

    /**
     * An approved note takes precedence over a checked note. With neither note, the bare document
     * status is returned. With an approved note, its description is appended. Otherwise the
     * checked note's description is appended.
     */
    public static String getAccountStatus(BankAccountModel bankAccountModel) {
        if ((TextUtils.isEmpty(bankAccountModel.getApprovedNote())
                & TextUtils.isEmpty(bankAccountModel.getCheckedNote()))) {
            return bankAccountModel.getDocumentStatus();
        } else if (!TextUtils.isEmpty(bankAccountModel.getApprovedNote())) {
            return bankAccountModel.getDocumentStatus()
                    + bankAccountModel.getApprovedNoteDescription();
        } else if (TextUtils.isEmpty(bankAccountModel.getApprovedNote()) && !TextUtils.isEmpty(
                bankAccountModel.getCheckedNote())) {
            return bankAccountModel.getDocumentStatus()
                    + bankAccountModel.getCheckedNoteDescription();
        } else {
            return "";
        }
    }

    /**
     * Returns an empty string, not null, when READ_PHONE_STATE is not granted or the device id is
     * null or empty.
     */
    public static String getImei() {
        if (checkPhoneStatePermission()) {
            TelephonyManager mngr =
                    (TelephonyManager) MyApplication.getAppContext().getSystemService(
                            Context.TELEPHONY_SERVICE);
            return !TextUtils.isEmpty(mngr.getDeviceId()) ? mngr.getDeviceId() : "";
        }
        return "";
    }

    private static boolean checkPhoneStatePermission() {
        // Checks the permission for this process's pid and uid through the application context, so
        // no Activity is needed.
        return PackageManager.PERMISSION_GRANTED
                == MyApplication.getAppContext().checkPermission(
                "android.permission.READ_PHONE_STATE", android.os.Process.myPid(),
                android.os.Process.myUid());
    }

    /**
     * check root using Build.TAG
     */
    private static boolean checkRootMethod1() {
        String str = Build.TAGS;
        // Builds signed with test keys carry test-keys in Build.TAGS. Null tags count as not
        // rooted.
        return str != null && str.contains("test-keys");
    }

    /**
     * check root using OS file
     */
    private static boolean checkRootMethod2() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
                "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            // Finding any one of these su or Superuser paths is enough to report root.
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * Check Root using Runtime command
     */
    private static boolean checkRootMethod3() {
        Process process = null;
        try {
            // Runs which su, and any line of output means an su binary was found. Any failure,
            // including a missing which binary, counts as not rooted. The finally block destroys
            // the process in every case.
            process =
                    Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine()
                    != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }

    public static boolean isRoot() {
        // The checks run in order and stop at the first hit, so the process launch and
        // CommonUtils.isRooted run only when the earlier checks find nothing.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3() || CommonUtils.isRooted(
                MyApplication.getAppContext());
    }

    public static String getDeviceModel() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // Avoids repeating the maker when the model already starts with it. Manufacturer maker
        // with model Z5 gives Maker Z5, and model maker Z5 also gives Maker Z5.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases only the first character. Null or empty input returns an empty string.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) return "";

        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getDeviceName() {
        return DeviceName.getDeviceName();
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Both version getters return fixed literals rather than reading the installed package info.
     */
    public static String getAppVersion() {
        return String.valueOf(172);
    }

    public static String getVersionCode() {
        return "2.7";
    }

    public static String getAPIKey() {
        // Reads the api_key string resource through the application context.
        return MyApplication.getAppContext().getString(R.string.api_key);
    }

    public static String getSslErrorMessage(SslError sslError) {
        // Only the primary error is mapped; any other code falls back to a generic message.
        switch (sslError.getPrimaryError()) {
            case SslError.SSL_DATE_INVALID:
                return "The certificate date is invalid.";
            case SslError.SSL_EXPIRED:
                return "The certificate has expired.";
            case SslError.SSL_IDMISMATCH:
                return "The certificate hostname mismatch.";
            case SslError.SSL_INVALID:
                return "The certificate is invalid.";
            case SslError.SSL_NOTYETVALID:
                return "The certificate is not yet valid";
            case SslError.SSL_UNTRUSTED:
                return "The certificate is untrusted.";

            default:
                return "SSL Certificate error.";
        }
    }

    public static void setLayoutAnimSlideInRightToLeft(View view, Context ctx) {
        Animation animationIn = AnimationUtils.loadAnimation(ctx, R.anim.slide_in_right);
        view.startAnimation(animationIn);
    }

    public static void setLayoutAnimSlideOutLeftToRight(View view, Context ctx) {
        // Plays slide_out_right once on the view; startAnimation leaves the view's visibility
        // unchanged.
        Animation animationIn = AnimationUtils.loadAnimation(ctx, R.anim.slide_out_right);
        view.startAnimation(animationIn);
    }

    public static void loadAvatar() {
        LoginService loginService =
                ServiceGenerator.createServiceWithSessionGetAvatar(LoginService.class);
        Call<AvatarResponse> avatarCall = loginService.getAvartar();
        avatarCall.enqueue(new Callback<AvatarResponse>() {
            @Override
            public void onResponse(Call<AvatarResponse> call,
                                   Response<AvatarResponse> response) {
                AvatarResponse avatarResponse = response.body();
                // Only a non-null, successful body updates the stored profile image. HTTP error
                // responses give a null body and are ignored, just as network failures are ignored
                // in onFailure.
                if (avatarResponse != null && avatarResponse.isSuccess()) {
                    AccountHelper.getInstance()
                            .updateProfileImage(avatarResponse.getResult());
                }
            }

            @Override
            public void onFailure(Call<AvatarResponse> call, Throwable t) {
            }
        });
    }
}
