/*
 * Stores the forgot-password fields (mobile number, PIN, ref, OTP, identification number and a
 * change flag) in a private SharedPreferences file and reads them back. One process-wide instance
 * is reached through getInstance(). The single-value setters write through one shared Editor and
 * apply each change at once. setter() returns a Setter that queues several puts on that same
 * Editor until its apply() is called. get(key) and toMap() both go through the typed getters, so
 * absent strings come back as null and the flag comes back as false.
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import ru.noties.spg.ContextProvider;
import ru.noties.spg.SPGManager;
import ru.noties.spg.SPGPreferenceObject;

public class ForgotInformationPreference implements SPGPreferenceObject {
    /**
     * Both prefs and editor are created once per instance. The editor is reused for every write,
     * so any apply() on it also flushes pending Setter puts, including an apply() from a
     * single-value setter.
     */
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;
    public static final String KEY_MOBILE_NUMBER = "mobileNumber";
    public static final String KEY_PIN = "pin";
    public static final String KEY_REF = "ref";
    public static final String KEY_OTP = "otp";
    public static final String KEY_IDENTIFICATION_NUMBER = "identificationNumber";

    public static final String KEY_IS_CHANGE = "isChange";

    /**
     * volatile means that a thread which sees a non-null sInstance also sees its fully built
     * fields under the double-checked lock below.
     */
    private static volatile ForgotInformationPreference sInstance;

    /**
     * The first call builds the instance from the context supplied by SPGManager's provider. Later
     * calls return the same object without taking the lock.
     */
    public static ForgotInformationPreference getInstance() {
        if (sInstance == null) {
            synchronized (ForgotInformationPreference.class) {
                if (sInstance == null) {
                    final ContextProvider provider = SPGManager.getContextProvider();
                    sInstance = new ForgotInformationPreference(provider.provide());
                }
            }
        }
        return sInstance;
    }

    /**
     * The constructor is public, so callers can still build extra instances; each gets its own
     * Editor on the same preferences file.
     */
    public ForgotInformationPreference(Context context) {
        prefs = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
        editor = prefs.edit();
    }

    public String getMobileNumber() {
        // Returns null when the key was never written, because DEF_STRING is null.
        return prefs.getString(KEY_MOBILE_NUMBER, DEF_STRING);
    }

    public String getPin() {
        return prefs.getString(KEY_PIN, DEF_STRING);
    }

    public String getRef() {
        return prefs.getString(KEY_REF, DEF_STRING);
    }

    public String getOtp() {
        return prefs.getString(KEY_OTP, DEF_STRING);
    }

    public String getIdentificationNumber() {
        return prefs.getString(KEY_IDENTIFICATION_NUMBER, DEF_STRING);
    }

    public boolean isChange() {
        // Returns false when the flag was never written.
        return prefs.getBoolean(KEY_IS_CHANGE, DEF_BOOL);
    }

    public void setMobileNumber(String mobileNumber) {
        // Each call applies at once. apply() updates the in-memory values immediately, writes to
        // disk in the background and reports no result.
        editor.putString(KEY_MOBILE_NUMBER, mobileNumber).apply();
    }

    public void setPin(String pin) {
        editor.putString(KEY_PIN, pin).apply();
    }

    public void setRef(String ref) {
        editor.putString(KEY_REF, ref).apply();
    }

    public void setOtp(String otp) {
        editor.putString(KEY_OTP, otp).apply();
    }

    public void setIdentificationNumber(String identificationNumber) {
        editor.putString(KEY_IDENTIFICATION_NUMBER, identificationNumber).apply();
    }

    public void setIsChange(boolean isChange) {
        editor.putBoolean(KEY_IS_CHANGE, isChange).apply();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    @Override
    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public static final int PREFERENCE_MODE = Context.MODE_PRIVATE;
    public static final String PREFERENCE_NAME = "ForgotInformation";

    public static final boolean DEF_BOOL = false;
    public static final float DEF_FLOAT = 0F;
    public static final int DEF_INT = -1;
    public static final long DEF_LONG = -1L;
    /**
     * With a null default, the string getters, get() and toMap() all yield null for keys that were
     * never set.
     */
    public static final String DEF_STRING = null;

    @Override
    public int getSharedPreferencesMode() {
        return PREFERENCE_MODE;
    }

    @Override
    public String getSharedPreferencesName() {
        return PREFERENCE_NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String key) {
        // key.equals throws NullPointerException for a null key, and an unknown key returns null.
        // The cast to T is unchecked, so a caller that asks for the wrong type fails only where
        // the value is used.
        if (key.equals(KEY_MOBILE_NUMBER)) {
            return (T) getMobileNumber();
        } else if (key.equals(KEY_PIN)) {
            return (T) getPin();
        } else if (key.equals(KEY_REF)) {
            return (T) getRef();
        } else if (key.equals(KEY_OTP)) {
            return (T) getOtp();
        } else if (key.equals(KEY_IDENTIFICATION_NUMBER)) {
            return (T) getIdentificationNumber();
        } else if (key.equals(KEY_IS_CHANGE)) {
            // The flag is boxed to Boolean so it fits the generic return.
            return (T) Boolean.valueOf(isChange());
        }
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        // The capacity of 6 matches the six keys. The map is a fresh snapshot, so later writes do
        // not change it, and its string values can be null.
        final Map<String, Object> map = new HashMap<String, Object>(6);
        map.put(KEY_MOBILE_NUMBER, getMobileNumber());
        map.put(KEY_PIN, getPin());
        map.put(KEY_REF, getRef());
        map.put(KEY_OTP, getOtp());
        map.put(KEY_IDENTIFICATION_NUMBER, getIdentificationNumber());
        map.put(KEY_IS_CHANGE, isChange());
        return map;
    }

    public Setter setter() {
        return new Setter(editor);
    }

    /**
     * Setter puts are not stored until apply() is called. Because the Editor is shared, two
     * Setters, or a Setter and a single-value setter, mix their pending changes.
     */
    public static final class Setter {
        private final SharedPreferences.Editor editor;

        Setter(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Setter setMobileNumber(String mobileNumber) {
            editor.putString(KEY_MOBILE_NUMBER, mobileNumber);
            return this;
        }

        public Setter setPin(String pin) {
            editor.putString(KEY_PIN, pin);
            return this;
        }

        public Setter setRef(String ref) {
            editor.putString(KEY_REF, ref);
            return this;
        }

        public Setter setOtp(String otp) {
            editor.putString(KEY_OTP, otp);
            return this;
        }

        public Setter setIdentificationNumber(String identificationNumber) {
            editor.putString(KEY_IDENTIFICATION_NUMBER, identificationNumber);
            return this;
        }

        public Setter setIsChange(boolean isChange) {
            editor.putBoolean(KEY_IS_CHANGE, isChange);
            return this;
        }

        /**
         * Writes every pending edit on the shared Editor, not only the edits made through this
         * Setter.
         */
        public void apply() {
            editor.apply();
        }
    }
}
