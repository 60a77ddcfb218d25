/*
 * Gates openCallContact on the result fragment behind the CALL_PHONE permission.
 * openCallContactWithCheck calls through at once when the permission is held. Otherwise it shows
 * the fragment's rationale dialog if the system asks for one, or requests the permission with code
 * 18 if not. onRequestPermissionsResult only acts on that code and calls through when the grant
 * check passes. The rationale dialog receives a PermissionRequest that holds the fragment weakly.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddAccountResultFragmentViewControllerPermissionsDispatcher {
  private static final int REQUEST_OPENCALLCONTACT = 18;

  private static final String[] PERMISSION_OPENCALLCONTACT = new String[]{"android.permission.CALL_PHONE"};

  private AddAccountResultFragmentViewControllerPermissionsDispatcher() {
  }

  static void openCallContactWithCheck(AddAccountResultFragmentViewController target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
      target.openCallContact();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
        target.showRationaleForCamera(new AddAccountResultFragmentViewControllerPermissionsDispatcher.OpenCallContactPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
      }
    }
  }

  static void onRequestPermissionsResult(AddAccountResultFragmentViewController target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCALLCONTACT:
      // For apps targeting below API 23, the grant array is not relied on: the permission is
      // checked directly, and the call is skipped if it is missing.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
        return;
      }
      // A denial ends here without any callback to the fragment.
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
     * Weak, so a rationale dialog still open does not keep the fragment alive.
     */
    private final WeakReference<AddAccountResultFragmentViewController> weakTarget;

    private OpenCallContactPermissionRequest(AddAccountResultFragmentViewController target) {
      this.weakTarget = new WeakReference<AddAccountResultFragmentViewController>(target);
    }

    @Override
    public void proceed() {
      AddAccountResultFragmentViewController target = weakTarget.get();
      // If the fragment has already been collected, the request is dropped.
      if (target == null) return;
      target.requestPermissions(AddAccountResultFragmentViewControllerPermissionsDispatcher.PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
    }

    @Override
    public void cancel() {
    }
  }
}
