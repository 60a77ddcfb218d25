/*
 * Places the fragment's phone call only behind the CALL_PHONE runtime permission.
 * openCallContactWithCheck calls openCallContact at once if the permission is already held.
 * Otherwise, when the system advises a rationale, it shows the fragment's dialog with a request
 * object that asks on proceed; if not, it asks directly with request code 21.
 * onRequestPermissionsResult opens the call for that code only when every result is a grant.
 */
package com.calmeria.boonterm.wallet.login;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ConfirmOTPFragmentViewControllerPermissionsDispatcher {

    private static final int REQUEST_OPENCALLCONTACT = 21;

    private static final String[] PERMISSION_OPENCALLCONTACT = new String[] {"android.permission.CALL_PHONE"};

    private ConfirmOTPFragmentViewControllerPermissionsDispatcher() {
    }

    static void openCallContactWithCheck(ConfirmOTPFragmentViewController target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
            target.openCallContact();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
                target.showRationaleForCamera(new OpenCallContactPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
            }
        }
    }

    static void onRequestPermissionsResult(ConfirmOTPFragmentViewController target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCALLCONTACT:
                // On a target SDK below 23, a result that arrives without the permission actually
                // held is dropped without opening the call.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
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
         * A weak reference keeps an open rationale dialog from holding the fragment in memory;
         * proceed does nothing once it is gone.
         */
        private final WeakReference<ConfirmOTPFragmentViewController> weakTarget;

        private OpenCallContactPermissionRequest(ConfirmOTPFragmentViewController target) {
            this.weakTarget = new WeakReference<ConfirmOTPFragmentViewController>(target);
        }

        @Override
        public void proceed() {
            ConfirmOTPFragmentViewController target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
        }

        /**
         * Declining the rationale needs no action, because the call is simply not placed.
         */
        @Override
        public void cancel() {
        }
    }
}
