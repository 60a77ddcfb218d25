/*
 * Gates openSelectContact behind the READ_CONTACTS permission. If the permission is already held,
 * the call goes straight through. Otherwise the fragment and order id are stored in a static
 * pending request and the permission is requested with code 5. When the fragment forwards the
 * result, a grant runs the pending call.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class TopUpVasFragmentViewControllerPermissionsDispatcher {
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int REQUEST_OPENSELECTCONTACT = 5;

    private static final String[] PERMISSION_OPENSELECTCONTACT = new String[]{"android.permission.READ_CONTACTS"};

    /**
     * Holds at most one pending request, so a newer call replaces an older one that is still
     * waiting.
     */
    private static GrantableRequest PENDING_OPENSELECTCONTACT;

    private TopUpVasFragmentViewControllerPermissionsDispatcher() {
    }

    static void openSelectContactWithCheck(TopUpVasFragmentViewController target, int orderId) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENSELECTCONTACT)) {
            target.openSelectContact(orderId);
        } else {
            PENDING_OPENSELECTCONTACT = new OpenSelectContactPermissionRequest(target, orderId);
            target.requestPermissions(PERMISSION_OPENSELECTCONTACT, REQUEST_OPENSELECTCONTACT);
        }
    }

    static void onRequestPermissionsResult(TopUpVasFragmentViewController target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENSELECTCONTACT:
                // For a target SDK below API 23, if the permission is still not held, the method
                // returns before the pending request is cleared.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENSELECTCONTACT)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENSELECTCONTACT != null) {
                        PENDING_OPENSELECTCONTACT.grant();
                    }
                }
                // Cleared after every handled result for this code, granted or not.
                PENDING_OPENSELECTCONTACT = null;
                break;
            default:
                break;
        }
    }

    private static final class OpenSelectContactPermissionRequest implements GrantableRequest {
        /**
         * A weak reference keeps the static pending request from holding the fragment alive;
         * proceed and grant do nothing once it has been collected.
         */
        private final WeakReference<TopUpVasFragmentViewController> weakTarget;

        /**
         * Order id passed through to openSelectContact.
         */
        private final int viewId;

        private OpenSelectContactPermissionRequest(TopUpVasFragmentViewController target, int orderId) {
            this.weakTarget = new WeakReference<>(target);
            viewId = orderId;
        }

        @Override
        public void proceed() {
            TopUpVasFragmentViewController target = weakTarget.get();
            if (target == null) return;
            // Asks for the permission again with the same request code, so the result comes back
            // through the same path.
            target.requestPermissions(PERMISSION_OPENSELECTCONTACT, REQUEST_OPENSELECTCONTACT);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            TopUpVasFragmentViewController target = weakTarget.get();
            if (target == null) return;
            target.openSelectContact(viewId);
        }

    }
}
