/*
 * Runs saveImage only once WRITE_EXTERNAL_STORAGE is held. If the permission is already granted,
 * the save runs at once. Otherwise the dispatcher stores a pending request and has the fragment
 * ask for the permission with code 10. When the result returns through onRequestPermissionsResult,
 * a full grant runs the pending save. The pending request holds the fragment only weakly.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.dialog;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MyQRCodeDialogFragmentViewControllerPermissionsDispatcher {
  private static final int REQUEST_SAVEIMAGE = 10;

  private static final String[] PERMISSION_SAVEIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds one pending save at a time; a second request before the result arrives replaces the
   * first.
   */
  private static GrantableRequest PENDING_SAVEIMAGE;

  private MyQRCodeDialogFragmentViewControllerPermissionsDispatcher() {
  }

  static void saveImageWithCheck(MyQRCodeDialogFragmentViewController target,
      MyQRCodeDialogFragmentViewController.SaveImageCallback callback) {
    // The check is made against the hosting activity.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGE)) {
      target.saveImage(callback);
    } else {
      PENDING_SAVEIMAGE = new SaveImagePermissionRequest(target, callback);
      target.requestPermissions(PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);
    }
  }

  static void onRequestPermissionsResult(MyQRCodeDialogFragmentViewController target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEIMAGE:
      // For apps targeting API levels below 23, the grantResults are not relied on; if the
      // permission is still absent, the method returns without saving.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGE)) {
        return;
      }
      // The save runs only when every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SAVEIMAGE != null) {
          PENDING_SAVEIMAGE.grant();
        }
      }
      // Cleared after any result for this code, so a denial drops the pending save.
      PENDING_SAVEIMAGE = null;
      break;
      default:
      break;
    }
  }

  private static final class SaveImagePermissionRequest implements GrantableRequest {
    /**
     * Weak reference, so a pending request does not keep a closed dialog alive; grant and proceed
     * do nothing once it has been collected.
     */
    private final WeakReference<MyQRCodeDialogFragmentViewController> weakTarget;

    private final MyQRCodeDialogFragmentViewController.SaveImageCallback callback;

    private SaveImagePermissionRequest(MyQRCodeDialogFragmentViewController target,
        MyQRCodeDialogFragmentViewController.SaveImageCallback callback) {
      this.weakTarget = new WeakReference<MyQRCodeDialogFragmentViewController>(target);
      this.callback = callback;
    }

    @Override
    public void proceed() {
      MyQRCodeDialogFragmentViewController target = weakTarget.get();
      if (target == null) return;
      // Asks the system for the same permission again with the same request code.
      target.requestPermissions(PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      MyQRCodeDialogFragmentViewController target = weakTarget.get();
      if (target == null) return;
      // Runs the save with the callback captured when the request was made.
      target.saveImage(callback);
    }
  }
}
