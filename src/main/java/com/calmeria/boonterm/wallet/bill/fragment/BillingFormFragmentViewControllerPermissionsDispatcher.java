/*
 * Gates the contact picker and the bill scanner behind runtime permissions for the form fragment.
 * Each WithCheck method calls the fragment's target method at once if the permission is held, and
 * otherwise requests it with its own code; onRequestPermissionsResult, fed by the fragment, routes
 * the answer by that code. The contact path saves a static pending request that holds the field's
 * request code, so a grant reopens the picker for the right field. The camera path saves nothing
 * and may first show the fragment's rationale dialog. Pending requests hold the fragment only
 * through a WeakReference and do nothing once it has been collected.
 */
package com.calmeria.boonterm.wallet.bill.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({ "WeakerAccess", "UnnecessaryLocalVariable" })
final class BillingFormFragmentViewControllerPermissionsDispatcher {

    private BillingFormFragmentViewControllerPermissionsDispatcher() {
    }

    // Codes 6 and 7 tell the contact and camera permission results apart in
    // onRequestPermissionsResult.
    private static final int REQUEST_OPENSELECTCONTACT = 6;

    // Only one contact request can be pending, and a newer call replaces it. A contact result
    // clears it unless the target SDK below 23 check returns early.
    private static GrantableRequest PENDING_OPENSELECTCONTACT;

    private static final String[] PERMISSION_OPENSELECTCONTACT = new String[]{ "android.permission.READ_CONTACTS" };

    static void openSelectContactWithCheck(BillingFormFragmentViewController target, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENSELECTCONTACT)) {
            target.openSelectContact(requestCode);
        } else {
            // The contact path requests the permission directly, with no rationale step.
            PENDING_OPENSELECTCONTACT = new OpenSelectContactPermissionRequest(target, requestCode);
            target.requestPermissions(PERMISSION_OPENSELECTCONTACT, REQUEST_OPENSELECTCONTACT);
        }
    }

    private static final class OpenSelectContactPermissionRequest implements GrantableRequest {

        private final WeakReference<BillingFormFragmentViewController> weakTarget;

        private final int requestCode;

        private OpenSelectContactPermissionRequest(BillingFormFragmentViewController target, int requestCode) {
            this.weakTarget = new WeakReference<>(target);
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            BillingFormFragmentViewController target = weakTarget.get();
            // Does nothing once the fragment has been garbage-collected.
            if (target == null) return;
            target.requestPermissions(PERMISSION_OPENSELECTCONTACT, REQUEST_OPENSELECTCONTACT);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            BillingFormFragmentViewController target = weakTarget.get();
            if (target == null) return;
            target.openSelectContact(requestCode);
        }
    }

    private static final int REQUEST_OPENCAMENRA = 7;

    private static final String[] PERMISSION_OPENCAMENRA = new String[]{ "android.permission.CAMERA" };

    static void openCamenraWithCheck(BillingFormFragmentViewController target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMENRA)) {
            target.openCamenra();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENCAMENRA)) {
                target.showRationaleForCamera(new OpenCamenraPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_OPENCAMENRA, REQUEST_OPENCAMENRA);
            }
        }
    }

    private static final class OpenCamenraPermissionRequest implements PermissionRequest {

        private final WeakReference<BillingFormFragmentViewController> weakTarget;

        private OpenCamenraPermissionRequest(BillingFormFragmentViewController target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BillingFormFragmentViewController target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_OPENCAMENRA, REQUEST_OPENCAMENRA);
        }

        @Override
        public void cancel() {
        }
    }

    static void onRequestPermissionsResult(BillingFormFragmentViewController target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENSELECTCONTACT:
                // Below target SDK 23 a result counts only if the permission is actually held;
                // otherwise the method returns and leaves the pending request set.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENSELECTCONTACT)) {
                    return;
                }
                // Only granted results let the saved request reopen the picker with its stored
                // request code.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENSELECTCONTACT != null)
                        PENDING_OPENSELECTCONTACT.grant();
                }
                PENDING_OPENSELECTCONTACT = null;
                break;
            case REQUEST_OPENCAMENRA:
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMENRA)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The camera needs no saved state, so the fragment's method is called
                    // directly.
                    target.openCamenra();
                }
                break;
            default:
                break;
        }
    }
}
