/*
 * Gates opening contacts and the camera QR scan behind Android runtime permissions for a
 * TransferFragmentViewController. Each WithCheck method runs the action at once when the
 * permission is held; otherwise it asks the fragment to request it with a fixed request code. The
 * fragment's own result callback must then call onRequestPermissionsResult, which matches the code
 * and runs the action only when every result is granted.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.fragment;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class TransferFragmentViewControllerPermissionsDispatcher {

  private static final int REQUEST_OPENCONTACT = 11;

  private static final String[] PERMISSION_OPENCONTACT = new String[]{"android.permission.READ_CONTACTS"};

  private static final int REQUEST_OPENCAMENRASCANQRL = 12;

  private static final String[] PERMISSION_OPENCAMENRASCANQRL = new String[]{"android.permission.CAMERA"};

  private TransferFragmentViewControllerPermissionsDispatcher() {
  }

  static void openContactWithCheck(TransferFragmentViewController target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCONTACT)) {
      target.openContact();
    } else {
      // Fragment.requestPermissions delivers the answer to the fragment, which must pass it on to
      // onRequestPermissionsResult here.
      target.requestPermissions(PERMISSION_OPENCONTACT, REQUEST_OPENCONTACT);
    }
  }

  static void openCamenraScanQrlWithCheck(TransferFragmentViewController target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMENRASCANQRL)) {
      target.openCamenraScanQrl();
    } else {
      target.requestPermissions(PERMISSION_OPENCAMENRASCANQRL, REQUEST_OPENCAMENRASCANQRL);
    }
  }

  static void onRequestPermissionsResult(TransferFragmentViewController target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCONTACT:{
        // For apps targeting below Android M, the grant results are not relied on; the permission
        // is rechecked and, if missing, nothing happens.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCONTACT)) {
                    return;
                }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openContact();
        }
        break;
      }
      case REQUEST_OPENCAMENRASCANQRL:{
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMENRASCANQRL)) {
                    return;
                }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamenraScanQrl();
        }
        break;
      }
      // Unknown request codes are ignored.
      default:
        break;
    }
  }
}
