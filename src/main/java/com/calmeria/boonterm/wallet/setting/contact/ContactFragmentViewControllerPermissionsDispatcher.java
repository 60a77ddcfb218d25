/*
 * Gates ContactFragmentViewController.openCallContact on the CALL_PHONE permission.
 * openCallContactWithCheck does one of three things: it calls openCallContact directly, shows the
 * rationale dialog, or asks the system for the permission under request code 17.
 * onRequestPermissionsResult then matches that code and places the call when the grant has
 * arrived.
 */
package com.calmeria.boonterm.wallet.setting.contact;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ContactFragmentViewControllerPermissionsDispatcher {
  private static final int REQUEST_OPENCALLCONTACT = 17;

  private static final String[] PERMISSION_OPENCALLCONTACT = new String[] {"android.permission.CALL_PHONE"};

  private ContactFragmentViewControllerPermissionsDispatcher() {
  }

  static void openCallContactWithCheck(ContactFragmentViewController target) {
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

  static void onRequestPermissionsResult(ContactFragmentViewController target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCALLCONTACT:
        // With a target SDK below 23, the grant results are not relied on. The permission is
        // checked directly, and nothing happens if it is missing.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCALLCONTACT)) {
          return;
        }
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
     * The fragment is held weakly so that an open rationale dialog does not keep it alive. proceed
     * does nothing once the fragment has been collected.
     */
    private final WeakReference<ContactFragmentViewController> weakTarget;

    private OpenCallContactPermissionRequest(ContactFragmentViewController target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ContactFragmentViewController target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(ContactFragmentViewControllerPermissionsDispatcher.PERMISSION_OPENCALLCONTACT, REQUEST_OPENCALLCONTACT);
    }

    @Override
    public void cancel() {
    }
  }
}
