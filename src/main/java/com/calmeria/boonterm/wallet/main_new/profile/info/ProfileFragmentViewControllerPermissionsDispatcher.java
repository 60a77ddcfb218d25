/*
 * Runs ProfileFragmentViewController.openDialogChoose only once camera and storage permissions are
 * held. openDialogChooseWithCheck calls it at once when all three are granted and otherwise
 * requests them under code 1. The target's own permission-result callback must forward to
 * onRequestPermissionsResult, which opens the dialog once the permissions are granted.
 */
package com.calmeria.boonterm.wallet.main_new.profile.info;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ProfileFragmentViewControllerPermissionsDispatcher {
    private static final String[] PERMISSION_OPENDIALOGCHOOSE = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_OPENDIALOGCHOOSE = 1;

    private ProfileFragmentViewControllerPermissionsDispatcher() {
    }

    static void openDialogChooseWithCheck(ProfileFragmentViewController target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENDIALOGCHOOSE)) {
            target.openDialogChoose();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENDIALOGCHOOSE, REQUEST_OPENDIALOGCHOOSE);
        }
    }

    static void onRequestPermissionsResult(ProfileFragmentViewController target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENDIALOGCHOOSE:
                // Below target SDK 23 the result array is not relied on; the held permissions are
                // checked again, and nothing opens if any is still missing.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENDIALOGCHOOSE)) {
                    return;
                }
                // Opens only when every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openDialogChoose();
                }
                break;
            default:
                break;
        }
    }
}
