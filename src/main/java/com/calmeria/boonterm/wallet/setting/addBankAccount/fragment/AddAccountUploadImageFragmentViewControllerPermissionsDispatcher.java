/*
 * Gates openDialogChoose on the upload fragment behind the camera and external storage read and
 * write permissions. When all three are held it calls through directly. Otherwise it requests them
 * with code 19, with no rationale step, and onRequestPermissionsResult calls openDialogChoose only
 * when the grant check passes. The upload fragment must forward its permission results here for
 * the grant path to work.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import permissions.dispatcher.PermissionUtils;

final class AddAccountUploadImageFragmentViewControllerPermissionsDispatcher {
  private static final int REQUEST_OPENDIALOGCHOOSE = 19;

  private static final String[] PERMISSION_OPENDIALOGCHOOSE = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private AddAccountUploadImageFragmentViewControllerPermissionsDispatcher() {
  }

  static void openDialogChooseWithCheck(AddAccountUploadImageFragmentViewController target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENDIALOGCHOOSE)) {
      target.openDialogChoose();
    } else {
      target.requestPermissions(PERMISSION_OPENDIALOGCHOOSE, REQUEST_OPENDIALOGCHOOSE);
    }
  }

  static void onRequestPermissionsResult(AddAccountUploadImageFragmentViewController target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENDIALOGCHOOSE:
      // For apps targeting below API 23, the three permissions are checked directly instead of
      // trusting the grant array, and nothing opens if any is missing.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENDIALOGCHOOSE)) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openDialogChoose();
      } 
      break;
      default:
      break;
    }
  }
}
