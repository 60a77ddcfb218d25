/*
 * Calls openCallContact on the fragment only once the CALL_PHONE permission is held. If it is
 * already granted, the call happens at once. If not, the fragment either receives a request object
 * through showRationaleForCamera or is asked to request the permission directly. The fragment must
 * forward its permission results to onRequestPermissionsResult, which runs openCallContact when
 * the grant succeeded.
 */
package com.calmeria.boonterm.wallet.login_new;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewConfirmOTPFragmentViewControllerPermissionsDispatcher {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code fall through to default and are ignored.
     */
    private static final int REQUEST_OPENCALLCONTACT = 8;

    private static final String[] PERMISSION_OPENCALLCONTACT = new String[]{"android.permission.CALL_PHONE"};

    private NewConfirmOTPFragmentViewControllerPermissionsDispatcher() {
    }

    static void openCallContactWithCheck(NewConfirmOTPFragmentViewController target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
            target.openCallContact();
            return;
        }
        // Checked only after the permission is found missing, so the rationale is never shown when
        // the permission is already granted.
        if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
            target.showRationaleForCamera(new OpenCallContactPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
        }
    }

    static void onRequestPermissionsResult(NewConfirmOTPFragmentViewController target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCALLCONTACT:
                // When the app targets an SDK below 23 and the permission is still not held, the
                // result is dropped without inspecting grantResults or calling openCallContact.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
                    break;
                }
                // Proceeds only when every entry in grantResults reports granted.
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
         * Holds the fragment weakly so a rationale left pending does not keep it alive; proceed
         * then does nothing once it has been collected.
         */
        private final WeakReference<NewConfirmOTPFragmentViewController> weakTarget;

        private OpenCallContactPermissionRequest(NewConfirmOTPFragmentViewController target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NewConfirmOTPFragmentViewController target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
        }

        /**
         * Declining the rationale leaves the permission unrequested, so openCallContact is not
         * called.
         */
        @Override
        public void cancel() {
            // ignore
        }
    }
}
