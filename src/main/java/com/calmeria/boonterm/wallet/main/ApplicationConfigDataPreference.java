/*
 * Wraps a private SharedPreferences file named ApplicationConfigData that holds nineteen config
 * values, with a typed getter and an immediately applied setter for each key. getInstance hands
 * out one process-wide instance and takes its Context from the SPGManager context provider, so
 * that provider must be set up before the first call. The nested Setter chains several puts on the
 * same shared editor and writes them with one apply. get and toMap expose the same values by key
 * name for the SPGPreferenceObject interface, boxing the primitives.
 */
package com.calmeria.boonterm.wallet.main;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import ru.noties.spg.ContextProvider;
import ru.noties.spg.SPGManager;
import ru.noties.spg.SPGPreferenceObject;

public class ApplicationConfigDataPreference implements SPGPreferenceObject {

    /**
     * volatile makes an instance written inside the lock visible, fully constructed, to threads
     * that read it without locking.
     */
    private static volatile ApplicationConfigDataPreference sInstance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static ApplicationConfigDataPreference getInstance() {
        if (sInstance == null) {
            synchronized (ApplicationConfigDataPreference.class) {
                if (sInstance == null) {
                    ContextProvider contextProvider = SPGManager.getContextProvider();
                    // Only the context from the first successful call is used; every later call
                    // returns this same object.
                    sInstance = new ApplicationConfigDataPreference(contextProvider.provide());
                }
            }
        }
        return sInstance;
    }

    /**
     * Chains puts on the editor it is given and writes nothing until apply. For example,
     * setter().setIsLogin(true).setTelephone(t).apply() stores both keys with a single apply,
     * whereas the outer class's setters apply after every put.
     */
    public static final class Setter {
        private final SharedPreferences.Editor editor;
        /**
         * Package-private, so code outside this package gets a Setter only through setter().
         */
        Setter(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Setter setIsFirstOpen(boolean value) {
            editor.putBoolean(KEY_IS_FIRST_OPEN, value);
            return this;
        }

        public Setter setLanguage(String value) {
            editor.putString(KEY_LANGUAGE, value);
            return this;
        }

        public Setter setIsLogin(boolean value) {
            editor.putBoolean(KEY_IS_LOGIN, value);
            return this;
        }

        public Setter setTelephone(String value) {
            editor.putString(KEY_TELEPHONE, value);
            return this;
        }

        public Setter setStatus(String value) {
            editor.putString(KEY_STATUS, value);
            return this;
        }

        public Setter setMessageHighlightId(String value) {
            editor.putString(KEY_MESSAGE_HIGHLIGHT_ID, value);
            return this;
        }

        public Setter setLastIdleApp(long value) {
            editor.putLong(KEY_LAST_IDLE_APP, value);
            return this;
        }

        public Setter setIsMainAppRunning(boolean value) {
            editor.putBoolean(KEY_IS_MAIN_APP_RUNNING, value);
            return this;
        }

        public Setter setIsFirstLogin(boolean value) {
            editor.putBoolean(KEY_IS_FIRST_LOGIN, value);
            return this;
        }

        public Setter setRefTransfer(String value) {
            editor.putString(KEY_REF_TRANSFER, value);
            return this;
        }

        public Setter setRefTopup(String value) {
            editor.putString(KEY_REF_TOPUP, value);
            return this;
        }

        public Setter setRefBilling(String value) {
            editor.putString(KEY_REF_BILLING, value);
            return this;
        }

        public Setter setRefForgotPassword(String value) {
            editor.putString(KEY_REF_FORGOT_PASSWORD, value);
            return this;
        }

        public Setter setRefChangePin(String value) {
            editor.putString(KEY_REF_CHANGE_PIN, value);
            return this;
        }

        public Setter setCheckDopa(String value) {
            editor.putString(KEY_CHECK_DOPA, value);
            return this;
        }

        public Setter setCountLoginIncorrect(int value) {
            editor.putInt(KEY_COUNT_LOGIN_INCORRECT, value);
            return this;
        }

        public Setter setTimestampLoginAvailable(long value) {
            editor.putLong(KEY_TIMESTAMP_LOGIN_AVAILABLE, value);
            return this;
        }

        public Setter setIsCheckedRootDevice(boolean value) {
            editor.putBoolean(KEY_IS_CHECKED_ROOT_DEVICE, value);
            return this;
        }

        public Setter setOtpTimeRequest(long value) {
            editor.putLong(KEY_OTP_TIME_REQUEST, value);
            return this;
        }

        /**
         * Until this runs the puts stay pending on the editor shared with the outer class, so the
         * next apply from either one writes them too.
         */
        public void apply() {
            editor.apply();
        }
    }

    /**
     * Every getter reads straight from this instance, so values applied from anywhere in the
     * process show up here at once.
     */
    private final SharedPreferences prefs;
    /**
     * A single editor created once and shared by all the outer setters and every Setter; pending
     * puts from one are committed by the next apply from any of them.
     */
    private final SharedPreferences.Editor editor;

    /**
     * Opens or creates the named file in private mode; a second instance built here would share
     * the same file but not the same editor.
     */
    public ApplicationConfigDataPreference(Context context) {
        prefs = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
        editor = prefs.edit();
    }

    /**
     * Each getter falls back to a fixed default when its key was never written: false for the
     * booleans, DEF_STRING (null) for most strings, and -1 for lastIdleApp.
     */
    public boolean isFirstOpen() {
        return prefs.getBoolean(KEY_IS_FIRST_OPEN, DEF_BOOL);
    }
    public String getLanguage() {
        // Language defaults to TH instead of DEF_STRING, so a fresh install reads TH, which
        // getLanguageName shows as the Thai label.
        return prefs.getString(KEY_LANGUAGE, "TH");
    }
    public boolean isLogin() {
        return prefs.getBoolean(KEY_IS_LOGIN, DEF_BOOL);
    }
    public String getTelephone() {
        return prefs.getString(KEY_TELEPHONE, DEF_STRING);
    }
    public String getStatus() {
        return prefs.getString(KEY_STATUS, DEF_STRING);
    }
    public String getMessageHighlightId() {
        return prefs.getString(KEY_MESSAGE_HIGHLIGHT_ID, DEF_STRING);
    }
    public long getLastIdleApp() {
        return prefs.getLong(KEY_LAST_IDLE_APP, DEF_LONG);
    }
    public boolean isMainAppRunning() {
        return prefs.getBoolean(KEY_IS_MAIN_APP_RUNNING, DEF_BOOL);
    }
    public boolean isFirstLogin() {
        return prefs.getBoolean(KEY_IS_FIRST_LOGIN, DEF_BOOL);
    }
    public String getRefTransfer() {
        return prefs.getString(KEY_REF_TRANSFER, DEF_STRING);
    }
    public String getRefTopup() {
        return prefs.getString(KEY_REF_TOPUP, DEF_STRING);
    }
    public String getRefBilling() {
        return prefs.getString(KEY_REF_BILLING, DEF_STRING);
    }
    public String getRefForgotPassword() {
        return prefs.getString(KEY_REF_FORGOT_PASSWORD, DEF_STRING);
    }
    public String getRefChangePin() {
        return prefs.getString(KEY_REF_CHANGE_PIN, DEF_STRING);
    }
    public String getCheckDopa() {
        return prefs.getString(KEY_CHECK_DOPA, DEF_STRING);
    }
    public int getCountLoginIncorrect() {
        // This value, the login-available timestamp and the OTP time default to 0 rather than
        // DEF_INT or DEF_LONG, so an unset value reads as 0, not -1.
        return prefs.getInt(KEY_COUNT_LOGIN_INCORRECT, 0);
    }
    public long getTimestampLoginAvailable() {
        return prefs.getLong(KEY_TIMESTAMP_LOGIN_AVAILABLE, 0L);
    }
    public boolean isCheckedRootDevice() {
        return prefs.getBoolean(KEY_IS_CHECKED_ROOT_DEVICE, DEF_BOOL);
    }
    public long getOtpTimeRequest() {
        return prefs.getLong(KEY_OTP_TIME_REQUEST, 0L);
    }

    /**
     * Each outer setter puts one value and applies at once, so readers of prefs see the change
     * immediately while the disk write runs in the background.
     */
    public void setIsFirstOpen(boolean value) {
        editor.putBoolean(KEY_IS_FIRST_OPEN, value).apply();
    }
    public void setLanguage(String value) {
        editor.putString(KEY_LANGUAGE, value).apply();
    }
    public void setIsLogin(boolean value) {
        editor.putBoolean(KEY_IS_LOGIN, value).apply();
    }
    public void setTelephone(String value) {
        editor.putString(KEY_TELEPHONE, value).apply();
    }
    public void setStatus(String value) {
        editor.putString(KEY_STATUS, value).apply();
    }
    public void setMessageHighlightId(String value) {
        editor.putString(KEY_MESSAGE_HIGHLIGHT_ID, value).apply();
    }
    public void setLastIdleApp(long value) {
        editor.putLong(KEY_LAST_IDLE_APP, value).apply();
    }
    public void setIsMainAppRunning(boolean value) {
        editor.putBoolean(KEY_IS_MAIN_APP_RUNNING, value).apply();
    }
    public void setIsFirstLogin(boolean value) {
        editor.putBoolean(KEY_IS_FIRST_LOGIN, value).apply();
    }
    public void setRefTransfer(String value) {
        editor.putString(KEY_REF_TRANSFER, value).apply();
    }
    public void setRefTopup(String value) {
        editor.putString(KEY_REF_TOPUP, value).apply();
    }
    public void setRefBilling(String value) {
        editor.putString(KEY_REF_BILLING, value).apply();
    }
    public void setRefForgotPassword(String value) {
        editor.putString(KEY_REF_FORGOT_PASSWORD, value).apply();
    }
    public void setRefChangePin(String value) {
        editor.putString(KEY_REF_CHANGE_PIN, value).apply();
    }
    public void setCheckDopa(String value) {
        editor.putString(KEY_CHECK_DOPA, value).apply();
    }
    public void setCountLoginIncorrect(int value) {
        editor.putInt(KEY_COUNT_LOGIN_INCORRECT, value).apply();
    }
    public void setTimestampLoginAvailable(long value) {
        editor.putLong(KEY_TIMESTAMP_LOGIN_AVAILABLE, value).apply();
    }
    public void setIsCheckedRootDevice(boolean value) {
        editor.putBoolean(KEY_IS_CHECKED_ROOT_DEVICE, value).apply();
    }
    public void setOtpTimeRequest(long value) {
        editor.putLong(KEY_OTP_TIME_REQUEST, value).apply();
    }

    /**
     * Name and mode used to open the file; both are also returned through the SPGPreferenceObject
     * getters at the end of the class.
     */
    public final static String PREFERENCE_NAME = "ApplicationConfigData";
    /**
     * MODE_PRIVATE limits the file to this app's user id.
     */
    public final static int PREFERENCE_MODE = Context.MODE_PRIVATE;

    /**
     * Defaults used by the getters when a key is absent; DEF_INT and DEF_FLOAT are not used by any
     * getter in this class.
     */
    public final static boolean DEF_BOOL = false;
    public final static int DEF_INT = -1;
    public final static float DEF_FLOAT = 0F;
    /**
     * Because this is null, the string getters other than getLanguage can return null, and callers
     * must handle that.
     */
    public final static String DEF_STRING = null;
    public final static long DEF_LONG = -1L;
    
    /**
     * Key strings equal the field names in ApplicationConfigData. Renaming one leaves values saved
     * under the old key unread, and the getter returns its default.
     */
    public static final String KEY_IS_FIRST_OPEN = "isFirstOpen";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_IS_LOGIN = "isLogin";
    public static final String KEY_TELEPHONE = "telephone";
    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE_HIGHLIGHT_ID = "messageHighlightId";
    public static final String KEY_LAST_IDLE_APP = "lastIdleApp";
    public static final String KEY_IS_MAIN_APP_RUNNING = "isMainAppRunning";
    public static final String KEY_IS_FIRST_LOGIN = "isFirstLogin";
    public static final String KEY_REF_TRANSFER = "refTransfer";
    public static final String KEY_REF_TOPUP = "refTopup";
    public static final String KEY_REF_BILLING = "refBilling";
    public static final String KEY_REF_FORGOT_PASSWORD = "refForgotPassword";
    public static final String KEY_REF_CHANGE_PIN = "refChangePin";
    public static final String KEY_CHECK_DOPA = "checkDopa";
    public static final String KEY_COUNT_LOGIN_INCORRECT = "countLoginIncorrect";
    public static final String KEY_TIMESTAMP_LOGIN_AVAILABLE = "timestampLoginAvailable";
    public static final String KEY_IS_CHECKED_ROOT_DEVICE = "isCheckedRootDevice";
    public static final String KEY_OTP_TIME_REQUEST = "otpTimeRequest";


    /**
     * Matches the key to its getter and boxes primitives, so the caller's T must be Boolean, Long,
     * Integer or String to match. For example, get("countLoginIncorrect") yields an Integer. An
     * unknown key returns null, a null key throws a NullPointerException, and a wrong T fails with
     * a ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String key) {
        T result = null;
        
        if (key.equals(KEY_IS_FIRST_OPEN)) {
            result = (T)Boolean.valueOf(isFirstOpen());
        } else
        if (key.equals(KEY_LANGUAGE)) {
            result = (T)getLanguage();
        } else
        if (key.equals(KEY_IS_LOGIN)) {
            result = (T)Boolean.valueOf(isLogin());
        } else
        if (key.equals(KEY_TELEPHONE)) {
            result = (T)getTelephone();
        } else
        if (key.equals(KEY_STATUS)) {
            result = (T)getStatus();
        } else
        if (key.equals(KEY_MESSAGE_HIGHLIGHT_ID)) {
            result = (T)getMessageHighlightId();
        } else
        if (key.equals(KEY_LAST_IDLE_APP)) {
            result = (T)Long.valueOf(getLastIdleApp());
        } else
        if (key.equals(KEY_IS_MAIN_APP_RUNNING)) {
            result = (T)Boolean.valueOf(isMainAppRunning());
        } else
        if (key.equals(KEY_IS_FIRST_LOGIN)) {
            result = (T)Boolean.valueOf(isFirstLogin());
        } else
        if (key.equals(KEY_REF_TRANSFER)) {
            result = (T)getRefTransfer();
        } else
        if (key.equals(KEY_REF_TOPUP)) {
            result = (T)getRefTopup();
        } else
        if (key.equals(KEY_REF_BILLING)) {
            result = (T)getRefBilling();
        } else
        if (key.equals(KEY_REF_FORGOT_PASSWORD)) {
            result = (T)getRefForgotPassword();
        } else
        if (key.equals(KEY_REF_CHANGE_PIN)) {
            result = (T)getRefChangePin();
        } else
        if (key.equals(KEY_CHECK_DOPA)) {
            result = (T)getCheckDopa();
        } else
        if (key.equals(KEY_COUNT_LOGIN_INCORRECT)) {
            result = (T)Integer.valueOf(getCountLoginIncorrect());
        } else
        if (key.equals(KEY_TIMESTAMP_LOGIN_AVAILABLE)) {
            result = (T)Long.valueOf(getTimestampLoginAvailable());
        } else
        if (key.equals(KEY_IS_CHECKED_ROOT_DEVICE)) {
            result = (T)Boolean.valueOf(isCheckedRootDevice());
        } else
        if (key.equals(KEY_OTP_TIME_REQUEST)) {
            result = (T)Long.valueOf(getOtpTimeRequest());
        }

        return result;
    }

    @Override
    public Map<String, Object> toMap() {
        // HashMap rounds 19 up to a table of 32 with a threshold of 24, so all 19 entries fit
        // without resizing.
        Map<String, Object> map = new HashMap<>(19);
        map.put(KEY_IS_FIRST_OPEN, isFirstOpen());
        map.put(KEY_LANGUAGE, getLanguage());
        map.put(KEY_IS_LOGIN, isLogin());
        map.put(KEY_TELEPHONE, getTelephone());
        map.put(KEY_STATUS, getStatus());
        map.put(KEY_MESSAGE_HIGHLIGHT_ID, getMessageHighlightId());
        map.put(KEY_LAST_IDLE_APP, getLastIdleApp());
        map.put(KEY_IS_MAIN_APP_RUNNING, isMainAppRunning());
        map.put(KEY_IS_FIRST_LOGIN, isFirstLogin());
        map.put(KEY_REF_TRANSFER, getRefTransfer());
        map.put(KEY_REF_TOPUP, getRefTopup());
        map.put(KEY_REF_BILLING, getRefBilling());
        map.put(KEY_REF_FORGOT_PASSWORD, getRefForgotPassword());
        map.put(KEY_REF_CHANGE_PIN, getRefChangePin());
        map.put(KEY_CHECK_DOPA, getCheckDopa());
        map.put(KEY_COUNT_LOGIN_INCORRECT, getCountLoginIncorrect());
        map.put(KEY_TIMESTAMP_LOGIN_AVAILABLE, getTimestampLoginAvailable());
        map.put(KEY_IS_CHECKED_ROOT_DEVICE, isCheckedRootDevice());
        map.put(KEY_OTP_TIME_REQUEST, getOtpTimeRequest());
        return map;
    }

    /**
     * Each call returns a new Setter over the shared editor, not a separate edit session.
     */
    public Setter setter() {
        return new Setter(editor);
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    @Override
    public SharedPreferences.Editor getEditor() {
        // The same editor the setters use; puts made through it are committed by any later apply
        // in this class.
        return editor;
    }

    @Override
    public String getSharedPreferencesName() {
        return PREFERENCE_NAME;
    }

    @Override
    public int getSharedPreferencesMode() {
        return PREFERENCE_MODE;
    }
 }
