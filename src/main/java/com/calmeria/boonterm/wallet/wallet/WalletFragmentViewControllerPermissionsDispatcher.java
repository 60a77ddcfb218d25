/*
 * Gates openCamera behind the CAMERA runtime permission. If the permission is held, the camera
 * opens at once. If a rationale is due, the fragment's dialog gets a request object whose proceed
 * asks the system. Otherwise the system is asked directly, and the answer returns through the
 * fragment's onRequestPermissionsResult, which forwards here.
 */
package com.calmeria.boonterm.wallet.wallet;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WalletFragmentViewControllerPermissionsDispatcher {
  private static final int REQUEST_OPENCAMERA = 13;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA"};

  private WalletFragmentViewControllerPermissionsDispatcher() {
  }

  static void openCameraWithCheck(WalletFragmentViewController target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENCAMERA)) {
        target.showRationaleForCamera(new WalletFragmentViewControllerOpenCameraPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(WalletFragmentViewController target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
      // For apps targeting below API 23, grantResults alone are not trusted: the permission must
      // also be held now, or the result is ignored.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
         return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        }
        break;
      default:
        break;
    }
  }

  private static final class WalletFragmentViewControllerOpenCameraPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a pending rationale dialog does not keep the fragment alive. Once the fragment is
     * collected, proceed does nothing.
     */
    private final WeakReference<WalletFragmentViewController> weakTarget;

    private WalletFragmentViewControllerOpenCameraPermissionRequest(WalletFragmentViewController target) {
      this.weakTarget = new WeakReference<WalletFragmentViewController>(target);
    }

    @Override
    public void proceed() {
      WalletFragmentViewController target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }

    @Override
    public void cancel() {
    }
  }
}
