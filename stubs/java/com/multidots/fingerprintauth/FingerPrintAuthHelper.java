// Stand-in for the fingerprint-auth library, which no registry serves: runs one fingerprint scan
// through the platform FingerprintManager and reports the outcome to its callback.
package com.multidots.fingerprintauth;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

public class FingerPrintAuthHelper {

    private static final int NON_RECOVERABLE_ERROR = 566;
    private static final int CANNOT_RECOGNIZE_ERROR = 456;
    private static final int RECOVERABLE_ERROR = 843;

    private final Context context;
    private final FingerPrintAuthCallback callback;
    private CancellationSignal cancellationSignal;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(context, callback);
    }

    /**
     * Starts a scan, ending any scan this helper already runs.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onBelowMarshmallow();
            return;
        }
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onNoFingerPrintHardwareFound();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoFingerPrintRegistered();
            return;
        }
        stopAuth();
        cancellationSignal = new CancellationSignal();
        // No CryptoObject is passed, so onAuthSuccess always gets null here, unlike the library,
        // which builds a keystore-backed cipher for the scan.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence message) {
                callback.onAuthFailed(NON_RECOVERABLE_ERROR, String.valueOf(message));
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence message) {
                callback.onAuthFailed(RECOVERABLE_ERROR, String.valueOf(message));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onAuthSuccess(result.getCryptoObject());
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthFailed(CANNOT_RECOGNIZE_ERROR, "Fingerprint not recognized.");
            }
        }, null);
    }

    public void stopAuth() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
