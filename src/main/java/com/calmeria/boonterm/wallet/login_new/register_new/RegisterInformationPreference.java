package com.calmeria.boonterm.wallet.login_new.register_new;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import ru.noties.spg.ContextProvider;
import ru.noties.spg.SPGManager;
import ru.noties.spg.SPGPreferenceObject;

/**
 * SharedPreferences wrapper for the registration information.
 */
public class RegisterInformationPreference implements SPGPreferenceObject {

    /**
     * Name of Preference class
     */
    public static final String PREFERENCE_NAME = "RegisterInformation";

    /**
     * shared preferences mode
     */
    public static final int PREFERENCE_MODE = 0;

    /**
     * default value of int object
     */
    public static final int DEF_INT = -1;

    /**
     * default value of boolean object
     */
    public static final boolean DEF_BOOL = false;

    /**
     * default value of float object
     */
    public static final float DEF_FLOAT = 0f;

    /**
     * default value of long object
     */
    public static final long DEF_LONG = -1L;

    /**
     * default value of string object
     */
    public static final String DEF_STRING = null;

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_FIRSTNAME = "firstname";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_LASTNAME = "lastname";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_INVITE_FRIEND_CODE = "inviteFriendCode";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_IDENTIFICATION_NUMBER = "identificationNumber";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_EMAIL = "email";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_TELEPHONE = "telephone";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_OTP_CODE = "otpCode";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_PIN = "pin";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_REF_CODE = "refCode";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_BIRTH_DATE = "birthDate";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_COUNTRY_ID = "countryId";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_JOB_ID = "jobId";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_JOB_DESCRIPTION = "jobDescription";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_SUB_JOB_ID = "subJobId";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_SUB_JOB_DESCRIPTION = "subJobDescription";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_DEVICE_ID = "deviceId";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_DEVICE_TOKEN = "deviceToken";

    /**
     * This key is for access to value of object.
     * Object Type is boolean
     */
    public static final String KEY_REGISTER_THE_ONE = "registerTheOne";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_CONSENT_FLAG = "consentFlag";

    /**
     * This key is for access to value of object.
     * Object Type is String
     */
    public static final String KEY_CONSENT_VERSION = "consentVersion";

    /**
     * singleton instance, created lazily in 'getInstance'
     */
    private static volatile RegisterInformationPreference sInstance = null;

    /**
     * private SharedPreferences field
     */
    private final SharedPreferences prefs;

    /**
     * private SharedPreferences editor field
     */
    private final SharedPreferences.Editor editor;

    /**
     * get singleton instance
     *
     * @return RegisterInformationPreference object singleton
     */
    public static RegisterInformationPreference getInstance() {
        // Reads the volatile field once into a local, so the common path, where the instance
        // already exists, costs one volatile read and takes no lock.
        RegisterInformationPreference instance = sInstance;
        if (null == instance) {
            synchronized (RegisterInformationPreference.class) {
                // Read again under the lock because another thread may have built the instance
                // between the first check and entering the block. Without this, two instances with
                // two editors could be created.
                instance = sInstance;
                if (null == instance) {
                    // SPGManager must have a context provider set before the first call. This line
                    // runs only while no instance exists yet.
                    final ContextProvider provider = SPGManager.getContextProvider();
                    // The field is volatile and written only under the class lock, so threads that
                    // read it outside the lock see a fully built object.
                    sInstance = new RegisterInformationPreference(provider.provide());
                }
            }
        }
        // Returns the field rather than the local, because the local is still null on the path
        // that just built the instance.
        return sInstance;
    }

    /**
     * constructor RegisterInformationPreference
     */
    public RegisterInformationPreference(Context context) {
        // Every instance opens the same named file, including ones built with the public
        // constructor instead of getInstance. They see each other's applied values but keep
        // separate editors.
        this.prefs = context.getSharedPreferences(PREFERENCE_NAME, PREFERENCE_MODE);
        // The single editor made here is kept for the object's whole life and is shared by every
        // plain setter, by getEditor and by each Setter from setter(). An editor holds pending
        // puts until apply or commit, so any apply on this object writes every change queued on it
        // so far, whoever queued it.
        this.editor = prefs.edit();
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getFirstname() {
        // getString returns DEF_STRING, which is null, when the key is absent, so callers of every
        // String getter must handle null. If a value of another type is stored under the same key,
        // getString throws ClassCastException.
        return prefs.getString(KEY_FIRSTNAME, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getLastname() {
        return prefs.getString(KEY_LASTNAME, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getInviteFriendCode() {
        return prefs.getString(KEY_INVITE_FRIEND_CODE, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getIdentificationNumber() {
        return prefs.getString(KEY_IDENTIFICATION_NUMBER, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getEmail() {
        return prefs.getString(KEY_EMAIL, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getTelephone() {
        return prefs.getString(KEY_TELEPHONE, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getOtpCode() {
        return prefs.getString(KEY_OTP_CODE, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getPin() {
        return prefs.getString(KEY_PIN, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getRefCode() {
        return prefs.getString(KEY_REF_CODE, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getBirthDate() {
        return prefs.getString(KEY_BIRTH_DATE, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getCountryId() {
        return prefs.getString(KEY_COUNTRY_ID, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getJobId() {
        return prefs.getString(KEY_JOB_ID, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getJobDescription() {
        return prefs.getString(KEY_JOB_DESCRIPTION, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getSubJobId() {
        return prefs.getString(KEY_SUB_JOB_ID, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getSubJobDescription() {
        return prefs.getString(KEY_SUB_JOB_DESCRIPTION, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getDeviceId() {
        return prefs.getString(KEY_DEVICE_ID, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getDeviceToken() {
        return prefs.getString(KEY_DEVICE_TOKEN, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is boolean
     *
     * @return boolean object default value -> {@link #DEF_BOOL}
     */
    public boolean isRegisterTheOne() {
        // An unset key reads as false (DEF_BOOL), so "never stored" and "stored false" can't be
        // told apart.
        return prefs.getBoolean(KEY_REGISTER_THE_ONE, DEF_BOOL);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getConsentFlag() {
        return prefs.getString(KEY_CONSENT_FLAG, DEF_STRING);
    }

    /**
     * This method for get value of object.
     * Object Type is String
     *
     * @return String object default value -> {@link #DEF_STRING}
     */
    public String getConsentVersion() {
        return prefs.getString(KEY_CONSENT_VERSION, DEF_STRING);
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setFirstname(String value) {
        // Each plain setter applies at once, one asynchronous write per call; to store several
        // fields in one write, use setter() instead. Passing null removes the key, after which the
        // getter returns null again.
        editor.putString(KEY_FIRSTNAME, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setLastname(String value) {
        editor.putString(KEY_LASTNAME, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setInviteFriendCode(String value) {
        editor.putString(KEY_INVITE_FRIEND_CODE, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setIdentificationNumber(String value) {
        editor.putString(KEY_IDENTIFICATION_NUMBER, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setEmail(String value) {
        editor.putString(KEY_EMAIL, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setTelephone(String value) {
        editor.putString(KEY_TELEPHONE, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setOtpCode(String value) {
        editor.putString(KEY_OTP_CODE, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setPin(String value) {
        editor.putString(KEY_PIN, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setRefCode(String value) {
        editor.putString(KEY_REF_CODE, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setBirthDate(String value) {
        editor.putString(KEY_BIRTH_DATE, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setCountryId(String value) {
        editor.putString(KEY_COUNTRY_ID, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setJobId(String value) {
        editor.putString(KEY_JOB_ID, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setJobDescription(String value) {
        editor.putString(KEY_JOB_DESCRIPTION, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setSubJobId(String value) {
        editor.putString(KEY_SUB_JOB_ID, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setSubJobDescription(String value) {
        editor.putString(KEY_SUB_JOB_DESCRIPTION, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setDeviceId(String value) {
        editor.putString(KEY_DEVICE_ID, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setDeviceToken(String value) {
        editor.putString(KEY_DEVICE_TOKEN, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is boolean
     *
     * @param value for set value of object.
     */
    public void setRegisterTheOne(boolean value) {
        // Stored with putBoolean; toMap and get hand it out boxed as Boolean, unlike every other
        // key.
        editor.putBoolean(KEY_REGISTER_THE_ONE, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setConsentFlag(String value) {
        editor.putString(KEY_CONSENT_FLAG, value).apply();
    }

    /**
     * This method for set value of object.
     * Object Type is String
     *
     * @param value for set value of object.
     */
    public void setConsentVersion(String value) {
        editor.putString(KEY_CONSENT_VERSION, value).apply();
    }


    /**
     * get {@link Map} contains key and value of field
     */
    @Override
    public Map<String, Object> toMap() {
        // The capacity of 20 matches the 20 entries. HashMap rounds it up to a table of 32, which
        // with the default load factor of 0.75 resizes only past 24 entries, so these puts never
        // resize. Unset String fields go in as null values, so every key is always present.
        final Map<String, Object> map = new HashMap<String, Object>(20);
        map.put(KEY_FIRSTNAME, getFirstname());
        map.put(KEY_LASTNAME, getLastname());
        map.put(KEY_INVITE_FRIEND_CODE, getInviteFriendCode());
        map.put(KEY_IDENTIFICATION_NUMBER, getIdentificationNumber());
        map.put(KEY_EMAIL, getEmail());
        map.put(KEY_TELEPHONE, getTelephone());
        map.put(KEY_OTP_CODE, getOtpCode());
        map.put(KEY_PIN, getPin());
        map.put(KEY_REF_CODE, getRefCode());
        map.put(KEY_BIRTH_DATE, getBirthDate());
        map.put(KEY_COUNTRY_ID, getCountryId());
        map.put(KEY_JOB_ID, getJobId());
        map.put(KEY_JOB_DESCRIPTION, getJobDescription());
        map.put(KEY_SUB_JOB_ID, getSubJobId());
        map.put(KEY_SUB_JOB_DESCRIPTION, getSubJobDescription());
        map.put(KEY_DEVICE_ID, getDeviceId());
        map.put(KEY_DEVICE_TOKEN, getDeviceToken());
        // The only non-String value in the map: the primitive is autoboxed to Boolean, and it is
        // false when unset.
        map.put(KEY_REGISTER_THE_ONE, isRegisterTheOne());
        map.put(KEY_CONSENT_FLAG, getConsentFlag());
        map.put(KEY_CONSENT_VERSION, getConsentVersion());
        return map;
    }

    /**
     * get {@link SharedPreferences}
     */
    @Override
    public SharedPreferences getSharedPreferences() {
        // Returns the live preferences object, so changes applied to this file through any editor
        // show up in it.
        return this.prefs;
    }

    /**
     * get {@link SharedPreferences.Editor}
     */
    @Override
    public SharedPreferences.Editor getEditor() {
        // Returns the shared editor itself. Puts made through it are written by the next apply
        // from any setter on this object, and the reverse holds as well.
        return this.editor;
    }

    /**
     * get field value use key field
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {

        // A null key throws NullPointerException here. An unknown key falls through to null, the
        // same value an unset String field returns, so the result alone can't tell the two apart.
        if (key.equals(KEY_FIRSTNAME)) {
            return (T) getFirstname();
        } else if (key.equals(KEY_LASTNAME)) {
            return (T) getLastname();
        } else if (key.equals(KEY_INVITE_FRIEND_CODE)) {
            return (T) getInviteFriendCode();
        } else if (key.equals(KEY_IDENTIFICATION_NUMBER)) {
            return (T) getIdentificationNumber();
        } else if (key.equals(KEY_EMAIL)) {
            return (T) getEmail();
        } else if (key.equals(KEY_TELEPHONE)) {
            return (T) getTelephone();
        } else if (key.equals(KEY_OTP_CODE)) {
            return (T) getOtpCode();
        } else if (key.equals(KEY_PIN)) {
            return (T) getPin();
        } else if (key.equals(KEY_REF_CODE)) {
            return (T) getRefCode();
        } else if (key.equals(KEY_BIRTH_DATE)) {
            return (T) getBirthDate();
        } else if (key.equals(KEY_COUNTRY_ID)) {
            return (T) getCountryId();
        } else if (key.equals(KEY_JOB_ID)) {
            return (T) getJobId();
        } else if (key.equals(KEY_JOB_DESCRIPTION)) {
            return (T) getJobDescription();
        } else if (key.equals(KEY_SUB_JOB_ID)) {
            return (T) getSubJobId();
        } else if (key.equals(KEY_SUB_JOB_DESCRIPTION)) {
            return (T) getSubJobDescription();
        } else if (key.equals(KEY_DEVICE_ID)) {
            return (T) getDeviceId();
        } else if (key.equals(KEY_DEVICE_TOKEN)) {
            return (T) getDeviceToken();
        } else if (key.equals(KEY_REGISTER_THE_ONE)) {
            // Boxed to Boolean so the unchecked cast to T has an object to work with. The caller
            // must ask for Boolean here and String for every other key, or a ClassCastException is
            // thrown where the result is used.
            return (T) Boolean.valueOf(isRegisterTheOne());
        } else if (key.equals(KEY_CONSENT_FLAG)) {
            return (T) getConsentFlag();
        } else if (key.equals(KEY_CONSENT_VERSION)) {
            return (T) getConsentVersion();
        }
        return null;
    }


    /**
     * This method for set value of object.
     *
     * @return Setter object for setting fields
     */
    public Setter setter() {
        // Each call returns a new Setter, but all of them wrap the same editor, so two Setters
        // used at once mix their pending changes into one batch.
        return new Setter(this.editor);
    }

    /**
     * get shared preferences mode
     */
    @Override
    public int getSharedPreferencesMode() {
        // Must match the mode passed to getSharedPreferences in the constructor. 0 is
        // Context.MODE_PRIVATE, so the file is accessible only to the calling app.
        return PREFERENCE_MODE;
    }

    /**
     * get shared preferences name
     */
    @Override
    public String getSharedPreferencesName() {
        // Returns the same name the constructor opens, so anything that reopens the file by this
        // name reaches the same values.
        return PREFERENCE_NAME;
    }

    /**
     * Setter class for setting several fields before one apply.
     */
    public static final class Setter {

        /**
         * editor shared with the owning preference object
         */
        private final SharedPreferences.Editor editor;

        /**
         * constructor Setter
         *
         * @param editor SharedPreferences Editor for edit field
         */
        Setter(SharedPreferences.Editor editor) {
            // Keeps the caller's editor rather than making a new one, which is why changes from
            // several Setters and from the plain setters land in one batch.
            this.editor = editor;
        }

        /**
         * This method for set value of object.
         *
         * @param firstname for set value of object.
         */
        public Setter setFirstname(String firstname) {
            // Only queues the change on the shared editor. Nothing is stored or visible to the
            // getters until apply is called on this Setter or on anything else that shares the
            // editor.
            this.editor.putString(KEY_FIRSTNAME, firstname);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param lastname for set value of object.
         */
        public Setter setLastname(String lastname) {
            this.editor.putString(KEY_LASTNAME, lastname);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param inviteFriendCode for set value of object.
         */
        public Setter setInviteFriendCode(String inviteFriendCode) {
            this.editor.putString(KEY_INVITE_FRIEND_CODE, inviteFriendCode);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param identificationNumber for set value of object.
         */
        public Setter setIdentificationNumber(String identificationNumber) {
            this.editor.putString(KEY_IDENTIFICATION_NUMBER, identificationNumber);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param email for set value of object.
         */
        public Setter setEmail(String email) {
            this.editor.putString(KEY_EMAIL, email);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param telephone for set value of object.
         */
        public Setter setTelephone(String telephone) {
            this.editor.putString(KEY_TELEPHONE, telephone);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param otpCode for set value of object.
         */
        public Setter setOtpCode(String otpCode) {
            this.editor.putString(KEY_OTP_CODE, otpCode);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param pin for set value of object.
         */
        public Setter setPin(String pin) {
            this.editor.putString(KEY_PIN, pin);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param refCode for set value of object.
         */
        public Setter setRefCode(String refCode) {
            this.editor.putString(KEY_REF_CODE, refCode);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param birthDate for set value of object.
         */
        public Setter setBirthDate(String birthDate) {
            this.editor.putString(KEY_BIRTH_DATE, birthDate);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param countryId for set value of object.
         */
        public Setter setCountryId(String countryId) {
            this.editor.putString(KEY_COUNTRY_ID, countryId);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param jobId for set value of object.
         */
        public Setter setJobId(String jobId) {
            this.editor.putString(KEY_JOB_ID, jobId);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param jobDescription for set value of object.
         */
        public Setter setJobDescription(String jobDescription) {
            this.editor.putString(KEY_JOB_DESCRIPTION, jobDescription);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param subJobId for set value of object.
         */
        public Setter setSubJobId(String subJobId) {
            this.editor.putString(KEY_SUB_JOB_ID, subJobId);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param subJobDescription for set value of object.
         */
        public Setter setSubJobDescription(String subJobDescription) {
            this.editor.putString(KEY_SUB_JOB_DESCRIPTION, subJobDescription);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param deviceId for set value of object.
         */
        public Setter setDeviceId(String deviceId) {
            this.editor.putString(KEY_DEVICE_ID, deviceId);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param deviceToken for set value of object.
         */
        public Setter setDeviceToken(String deviceToken) {
            this.editor.putString(KEY_DEVICE_TOKEN, deviceToken);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param registerTheOne for set value of object.
         */
        public Setter setRegisterTheOne(boolean registerTheOne) {
            // Like the String setters, this only queues the change; a later apply writes it.
            this.editor.putBoolean(KEY_REGISTER_THE_ONE, registerTheOne);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param consentFlag for set value of object.
         */
        public Setter setConsentFlag(String consentFlag) {
            this.editor.putString(KEY_CONSENT_FLAG, consentFlag);
            return this;
        }

        /**
         * This method for set value of object.
         *
         * @param consentVersion for set value of object.
         */
        public Setter setConsentVersion(String consentVersion) {
            this.editor.putString(KEY_CONSENT_VERSION, consentVersion);
            return this;
        }

        /**
         * method for save field with setter
         */
        public void apply() {
            // Writes every change pending on the shared editor, not only those made through this
            // Setter, so puts queued by another Setter or through getEditor go out too. The
            // getters see the new values at once, while the disk write runs in the background.
            this.editor.apply();
        }

    }

}
