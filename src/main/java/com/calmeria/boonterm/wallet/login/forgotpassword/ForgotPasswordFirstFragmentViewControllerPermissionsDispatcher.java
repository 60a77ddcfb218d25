/*
 * Routes the call-contact action through a CALL_PHONE permission check for
 * ForgotPasswordFirstFragmentViewController. openCallContactWithCheck calls openCallContact at
 * once if the permission is already held. When Android says a rationale should be shown, it shows
 * the fragment's rationale dialog instead; otherwise it requests the permission with code 20.
 * onRequestPermissionsResult then matches that code and calls openCallContact only if the grant
 * succeeded.
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ForgotPasswordFirstFragmentViewControllerPermissionsDispatcher {

    /**
     * Any other request code that reaches onRequestPermissionsResult is ignored.
     */
    private static final int REQUEST_OPENCALLCONTACT = 20;

    private static final String[] PERMISSION_OPENCALLCONTACT = new String[] {"android.permission.CALL_PHONE"};



    private ForgotPasswordFirstFragmentViewControllerPermissionsDispatcher() {
    }

    static void openCallContactWithCheck(ForgotPasswordFirstFragmentViewController target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
            target.openCallContact();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
            target.showRationaleForCamera(new OpenCallContactPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
        }
    }

    static void onRequestPermissionsResult(ForgotPasswordFirstFragmentViewController target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCALLCONTACT:
                // For an app targeting below M, a result where the permission is still not held is
                // dropped before grantResults is checked.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCallContact();
                }
                break;
            default:
                break;
        }
    }

    private static final class OpenCallContactPermissionRequest implements PermissionRequest {
        /**
         * The reference is weak so a pending rationale dialog does not keep the fragment alive.
         * proceed() does nothing once the fragment has been collected.
         */
        private final WeakReference<ForgotPasswordFirstFragmentViewController> weakTarget;

        private OpenCallContactPermissionRequest(ForgotPasswordFirstFragmentViewController target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ForgotPasswordFirstFragmentViewController target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
        }

        @Override
        public void cancel() {
        }
    }
}
