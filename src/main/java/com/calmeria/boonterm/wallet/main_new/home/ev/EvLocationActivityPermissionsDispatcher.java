/*
 * Runs EvLocationActivity's getLocation behind a fine-location permission check, using the
 * PermissionsDispatcher library. getLocationWithCheck calls it directly when the permission is
 * held and otherwise requests it with code 0. The activity must forward its permission result to
 * onRequestPermissionsResult, which calls getLocation when the grant results allow it.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EvLocationActivityPermissionsDispatcher {
  private static final int REQUEST_GETLOCATION = 0;

  private static final String[] PERMISSION_GETLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private EvLocationActivityPermissionsDispatcher() {
  }

  static void getLocationWithCheck(EvLocationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
      target.getLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }
  }

  static void onRequestPermissionsResult(EvLocationActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATION:
      // For apps targeting below SDK 23 the live permission state decides: if the permission is
      // still missing, nothing runs.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
        return;
      }
      // A request answered with a denial ends here without calling getLocation.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getLocation();
      }
      break;
      default:
      break;
    }
  }
}
