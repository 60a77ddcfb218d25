package com.calmeria.boonterm.wallet.main;

import com.calmeria.boonterm.wallet.service.register.bean.RegisterData;

/**
 * Holds the registration form while the register pages fill it. The first page replaces it once
 * the OTP has been requested.
 */
public class RegisterDataUtil {

    private static RegisterDataUtil mInstance;

    private RegisterData registerData = new RegisterData();

    public static synchronized RegisterDataUtil getInstance() {
        if (mInstance == null) {
            mInstance = new RegisterDataUtil();
        }
        return mInstance;
    }

    public RegisterData getRegisterData() {
        return registerData;
    }

    public void setRegisterData(RegisterData registerData) {
        this.registerData = registerData;
    }
}
