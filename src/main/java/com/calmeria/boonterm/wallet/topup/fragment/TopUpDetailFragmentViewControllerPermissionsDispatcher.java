/*
 * Gates openSelectContact behind the READ_CONTACTS runtime permission. openSelectContactWithCheck
 * calls straight through when the permission is held. Otherwise it stores a pending request
 * carrying the field's request code and asks the fragment for the permission under code 4. The
 * fragment's onRequestPermissionsResult forwards here; the pending request runs only if every
 * result is granted, and the slot is then cleared.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.os.Build;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class TopUpDetailFragmentViewControllerPermissionsDispatcher {
  /**
   * Permission request code, kept apart from the picker's request code, which is the field's order
   * id.
   */
  private static final int REQUEST_OPENSELECTCONTACT = 4;

  private static final String[] PERMISSION_OPENSELECTCONTACT = new String[] {"android.permission.READ_CONTACTS"};

  /**
   * A single static slot: a second request made before a result arrives replaces the first, so
   * only the latest field gets the picker.
   */
  private static GrantableRequest PENDING_OPENSELECTCONTACT;

  private TopUpDetailFragmentViewControllerPermissionsDispatcher() {
  }

  static void openSelectContactWithCheck(@NonNull TopUpDetailFragmentViewController target, int requestCode) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENSELECTCONTACT)) {
      target.openSelectContact(requestCode);
    } else {
      PENDING_OPENSELECTCONTACT = new OpenSelectContactPermissionRequest(target, requestCode);
      target.requestPermissions(PERMISSION_OPENSELECTCONTACT, REQUEST_OPENSELECTCONTACT);
    }
  }

  static void onRequestPermissionsResult(@NonNull TopUpDetailFragmentViewController target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENSELECTCONTACT:
      // When the target SDK is below M and the permission is still missing, this returns early and
      // leaves the pending request in place.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENSELECTCONTACT)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_OPENSELECTCONTACT != null) {
            PENDING_OPENSELECTCONTACT.grant();
          }
        }
        PENDING_OPENSELECTCONTACT = null;
        break;
      default:
        break;
      }
  }

  private static final class OpenSelectContactPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep the fragment alive; proceed and grant do
     * nothing once it is gone.
     */
    private final WeakReference<TopUpDetailFragmentViewController> weakTarget;

    /**
     * Holds the request code that grant passes back to openSelectContact.
     */
    private final int viewId;

    private OpenSelectContactPermissionRequest(TopUpDetailFragmentViewController target, int viewId) {
      this.weakTarget = new WeakReference<>(target);
      this.viewId = viewId;
    }

    @Override
    public void proceed() {
      TopUpDetailFragmentViewController target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(PERMISSION_OPENSELECTCONTACT, REQUEST_OPENSELECTCONTACT);
    }

    @Override
    public void grant() {
      TopUpDetailFragmentViewController target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.openSelectContact(viewId);
    }

    @Override
    public void cancel() {

    }
  }
}
