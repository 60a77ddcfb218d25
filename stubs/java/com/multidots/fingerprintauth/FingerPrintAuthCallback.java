// Stand-in for the fingerprint-auth library, which no registry serves: what FingerPrintAuthHelper
// reports to its caller.
package com.multidots.fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerPrintAuthCallback {
    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    /**
     * errorCode is 566 for an error that ends the scan (lockout, cancel), 456 for a finger not
     * recognized, 843 for a hint while the scan goes on.
     */
    void onAuthFailed(int errorCode, String errorMessage);
}
