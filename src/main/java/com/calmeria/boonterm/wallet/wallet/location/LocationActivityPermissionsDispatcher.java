/*
 * Gates LocationActivity.requestCurrentLocation behind the fine-location runtime permission.
 * requestCurrentLocationWithCheck runs the action at once if the permission is held. Otherwise it
 * either hands the activity a request object to show a rationale, or asks the system directly. The
 * activity must forward its permission results to onRequestPermissionsResult, which matches
 * request code 14 and then either runs the action or calls showLocationDenie.
 */
package com.calmeria.boonterm.wallet.wallet.location;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LocationActivityPermissionsDispatcher {
    /**
     * Must stay unique among the activity's permission requests, since results are routed by this
     * code alone.
     */
    private static final int REQUEST_REQUESTCURRENTLOCATION = 14;

    private static final String[] PERMISSION_REQUESTCURRENTLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    private LocationActivityPermissionsDispatcher() {
    }

    static void requestCurrentLocationWithCheck(LocationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCURRENTLOCATION)) {
            target.requestCurrentLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCURRENTLOCATION)) {
            target.showRationaleForLocation(new RequestCurrentLocationPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCURRENTLOCATION, REQUEST_REQUESTCURRENTLOCATION);
        }
    }

    static void onRequestPermissionsResult(LocationActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_REQUESTCURRENTLOCATION:
            // For apps targeting below 23, the grant array is not used. The actual permission
            // state decides, and a missing permission is treated as denied.
            if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCURRENTLOCATION)) {
                target.showLocationDenie();
            } else {
                // An empty or partly denied result counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCurrentLocation();
                } else {
                    target.showLocationDenie();
                }
            }
        }
    }

    private static final class RequestCurrentLocationPermissionRequest implements PermissionRequest {
        /**
         * A weak reference lets a pending rationale dialog avoid keeping a destroyed activity
         * alive. proceed and cancel then do nothing once it has been collected.
         */
        private final WeakReference<LocationActivity> weakTarget;

        private RequestCurrentLocationPermissionRequest(LocationActivity target) {
            weakTarget = new WeakReference<LocationActivity>(target);
        }

        @Override
        public void proceed() {
            LocationActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCURRENTLOCATION, REQUEST_REQUESTCURRENTLOCATION);
        }

        @Override
        public void cancel() {
            LocationActivity target = weakTarget.get();
            if (target == null) return;
            target.showLocationDenie();
        }
    }
}
