/*
 * Gates openCallContact on the CALL_PHONE permission for NewRegisterFirstFragmentViewController.
 * openCallContactWithCheck either calls through at once, shows the fragment's rationale dialog
 * with a request object, or asks the system for the permission under request code 9.
 * onRequestPermissionsResult then matches that code and places the call when the grants allow it.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewRegisterFirstFragmentViewControllerPermissionsDispatcher {
  private static final int REQUEST_OPENCALLCONTACT = 9;

  private static final String[] PERMISSION_OPENCALLCONTACT = new String[] {"android.permission.CALL_PHONE"};

  private NewRegisterFirstFragmentViewControllerPermissionsDispatcher() {
  }

  static void openCallContactWithCheck(NewRegisterFirstFragmentViewController target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
      target.openCallContact();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
        target.showRationaleForCamera(new OpenCallContactPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
      }
    }
  }

  static void onRequestPermissionsResult(NewRegisterFirstFragmentViewController target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCALLCONTACT:
        // On a target SDK below 23 the grant array is not relied on, so the method returns unless
        // the permission is actually held.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
        return;
                }
        // The call is placed only when every result in grantResults is granted.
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
     * Held weakly so a pending rationale dialog does not keep a destroyed fragment alive; proceed
     * does nothing once the fragment has been collected.
     */
    private final WeakReference<NewRegisterFirstFragmentViewController> weakTarget;

    private OpenCallContactPermissionRequest(NewRegisterFirstFragmentViewController target) {
      this.weakTarget = new WeakReference<NewRegisterFirstFragmentViewController>(target);
    }

    @Override
    public void proceed() {
      NewRegisterFirstFragmentViewController target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(NewRegisterFirstFragmentViewControllerPermissionsDispatcher.PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
    }

    @Override
    public void cancel() {
    }
  }
}
