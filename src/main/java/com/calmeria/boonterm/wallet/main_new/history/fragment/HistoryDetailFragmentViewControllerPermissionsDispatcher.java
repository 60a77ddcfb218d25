/*
 * Runs the detail screen's two image-saving actions only after checking that the app may write to
 * external storage. Each entry point runs its action at once when the permission is held.
 * Otherwise it either passes the controller a request object, so the controller can show a
 * rationale first, or asks the system directly. onRequestPermissionsResult then uses the request
 * code to pick the action to resume. The callback flow keeps its pending request in a static field
 * from the ask until the result, and the result handler clears it.
 */
package com.calmeria.boonterm.wallet.main_new.history.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HistoryDetailFragmentViewControllerPermissionsDispatcher {
  /**
   * Code 2 marks the plain save flow in onRequestPermissionsResult, so it must stay distinct from
   * code 3 used by the callback flow.
   */
  private static final int REQUEST_SAVEIMAGE = 2;

  private static final String[] PERMISSION_SAVEIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private HistoryDetailFragmentViewControllerPermissionsDispatcher() {
  }

  /**
   * If the permission is held, the image is saved now. If the system wants a rationale shown, the
   * controller gets a request whose proceed asks again. Otherwise the system is asked directly and
   * the answer arrives in onRequestPermissionsResult.
   */
  static void saveImageWithCheck(HistoryDetailFragmentViewController target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGE)) {
      target.saveImage();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SAVEIMAGE)) {
        target.showRationaleForSaveImage(new SaveImagePermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);
      }
    }
  }

  /**
   * The controller must forward its permission result here unchanged. Codes other than 2 and 3 are
   * ignored.
   */
  static void onRequestPermissionsResult(HistoryDetailFragmentViewController target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEIMAGE:
      // When the target SDK is below 23, the permission's actual state is checked and grantResults
      // is not consulted. If the permission is still missing, the method returns without saving.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGE)) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.saveImage();
      }
      break;
      case REQUEST_SAVEIMAGEWITHCALLBACK:
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGEWITHCALLBACK)) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SAVEIMAGEWITHCALLBACK != null) {
          PENDING_SAVEIMAGEWITHCALLBACK.grant();
        }
      }
      // The field is cleared on both grant and denial, so a later result cannot rerun an old
      // listener.
      PENDING_SAVEIMAGEWITHCALLBACK = null;
      break;
      default:
      break;
    }
  }

  /**
   * Holds the controller weakly, so a rationale that is still showing does not keep a destroyed
   * fragment alive. proceed does nothing once the controller has been collected.
   */
  private static final class SaveImagePermissionRequest implements PermissionRequest {
    private final WeakReference<HistoryDetailFragmentViewController> weakTarget;

    private SaveImagePermissionRequest(HistoryDetailFragmentViewController target) {
      this.weakTarget = new WeakReference<HistoryDetailFragmentViewController>(target);
    }

    @Override
    public void proceed() {
      HistoryDetailFragmentViewController target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);
    }

    @Override
    public void cancel() {
    }
  }

  private static final int REQUEST_SAVEIMAGEWITHCALLBACK = 3;

  private static final String[] PERMISSION_SAVEIMAGEWITHCALLBACK = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Static, so at most one callback request can be pending. A second call made before the result
   * arrives replaces the first.
   */
  private static GrantableRequest PENDING_SAVEIMAGEWITHCALLBACK;

  static void saveImageWithCallbackWithCheck(HistoryDetailFragmentViewController target,
      HistoryDetailFragmentViewController.SaveImageCallback listener) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGEWITHCALLBACK)) {
      target.saveImageWithCallback(listener);
    } else {
      // Stored before either branch, so that the rationale path and the direct request both lead
      // to the same object that onRequestPermissionsResult later grants.
      PENDING_SAVEIMAGEWITHCALLBACK = new SaveImageWithCallbackPermissionRequest(target, listener);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SAVEIMAGEWITHCALLBACK)) {
        target.showRationaleForSaveImage(PENDING_SAVEIMAGEWITHCALLBACK);
      } else {
        target.requestPermissions(PERMISSION_SAVEIMAGEWITHCALLBACK, REQUEST_SAVEIMAGEWITHCALLBACK);
      }
    }
  }

  private static final class SaveImageWithCallbackPermissionRequest implements GrantableRequest {
    private final WeakReference<HistoryDetailFragmentViewController> weakTarget;

    /**
     * Held strongly and passed unchanged to saveImageWithCallback when permission is granted.
     */
    private final HistoryDetailFragmentViewController.SaveImageCallback listener;

    private SaveImageWithCallbackPermissionRequest(HistoryDetailFragmentViewController target,
        HistoryDetailFragmentViewController.SaveImageCallback listener) {
      this.weakTarget = new WeakReference<HistoryDetailFragmentViewController>(target);
      this.listener = listener;
    }

    @Override
    public void proceed() {
      HistoryDetailFragmentViewController target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SAVEIMAGEWITHCALLBACK, REQUEST_SAVEIMAGEWITHCALLBACK);
    }

    @Override
    public void cancel() {
    }

    /**
     * Called from onRequestPermissionsResult after a grant. Nothing is saved if the controller has
     * already been collected.
     */
    @Override
    public void grant() {
      HistoryDetailFragmentViewController target = weakTarget.get();
      if (target == null) return;
      target.saveImageWithCallback(listener);
    }
  }
}
