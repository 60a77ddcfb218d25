/*
 * Lazily created singleton that carries the OTP code, ref code and old and new passwords between
 * the change-PIN screens. setOldPassword first resets all four fields to empty strings, so it
 * starts a new flow and must come before the other setters, or their values are wiped.
 */
package com.calmeria.boonterm.wallet.setting.changePassword.manage;

public class ChangePinHelper {

    private static ChangePinHelper mInstance;
    private String otpCode;
    private String refCode;
    private String oldPassword;
    private String newPassword;

    public static ChangePinHelper getInstance(){
        if (mInstance == null){
            mInstance = new ChangePinHelper();
        }
        return mInstance;
    }

    public String getOtpCode(){
        return otpCode;
    }

    public void setOtpCode(String otpCode){
        this.otpCode = otpCode;
    }

    public String getRefCode(){
        return refCode;
    }

    public void setRefCode(String refCode){
        this.refCode = refCode;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        init();
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    /**
     * Fields stay null until this runs, and it runs only from setOldPassword, so before that call
     * every getter returns null rather than "".
     */
    private void init(){
        otpCode = "";
        refCode = "";
        oldPassword = "";
        newPassword = "";
    }

}
