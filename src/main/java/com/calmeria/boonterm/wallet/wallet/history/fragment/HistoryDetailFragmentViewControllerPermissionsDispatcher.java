/*
 * Guards the two save actions behind write permission for external storage. Each entry method runs
 * its action at once when the permission is held. Otherwise it shows the fragment's rationale
 * dialog or asks the system, tagging the request with a code that onRequestPermissionsResult later
 * switches on. The callback flow keeps its request object, and with it the listener, in a static
 * field until the result arrives.
 */
package com.calmeria.boonterm.wallet.wallet.history.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HistoryDetailFragmentViewControllerPermissionsDispatcher {



    /**
     * Separate request codes let onRequestPermissionsResult tell the plain save from the
     * save-and-share flow, even though both ask for the same permission.
     */
    private static final int REQUEST_SAVEIMAGE = 15;

    private static final String[] PERMISSION_SAVEIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private HistoryDetailFragmentViewControllerPermissionsDispatcher() {
    }

    static void saveImageWithCheck(HistoryDetailFragmentViewController target) {


        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGE)) {

            target.saveImage();
        } else {

            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SAVEIMAGE)) {

                // A new request object is made for each rationale; only its proceed does anything,
                // asking the system again with the plain save's code.
                target.showRationaleForSaveImage(new HistoryDetailFragmentViewControllerPermissionsDispatcher.SaveImagePermissionRequest(target));

            } else {
                target.requestPermissions(PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);

            }
        }
    }

    private static final int REQUEST_SAVEIMAGEWITHCALLBACK = 16;

    private static final String[] PERMISSION_SAVEIMAGEWITHCALLBACK = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Shared by all fragment instances and holding one request at a time; a second call before the
     * result replaces the first.
     */
    private static GrantableRequest PENDING_SAVEIMAGEWITHCALLBACK;

    static void saveImageWithCallbackWithCheck(HistoryDetailFragmentViewController target, HistoryDetailFragmentViewController.SaveImageCallback callback) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGEWITHCALLBACK)) {
            target.saveImageWithCallback(callback);
        } else {
            PENDING_SAVEIMAGEWITHCALLBACK = new SaveImageWithCallbackPermissionRequest(target, callback);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SAVEIMAGEWITHCALLBACK)) {
                target.showRationaleForSaveImage(PENDING_SAVEIMAGEWITHCALLBACK);
            } else {
                target.requestPermissions(PERMISSION_SAVEIMAGEWITHCALLBACK, REQUEST_SAVEIMAGEWITHCALLBACK);
            }
        }
    }



    static void onRequestPermissionsResult(HistoryDetailFragmentViewController target, int requestCode, int[] grantResults) {
        switch (requestCode) {


            case REQUEST_SAVEIMAGE:
                // For apps targeting below API 23 the grant results are not relied on: the
                // permission is checked directly, and nothing runs if it is missing.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGE)) {

                    return;
                }
                // verifyPermissions requires every entry to be granted; a denial ends the flow
                // with no save and no message.
                if (PermissionUtils.verifyPermissions(grantResults)) {

                    target.saveImage();
                }
                break;


            case REQUEST_SAVEIMAGEWITHCALLBACK:
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGEWITHCALLBACK)) {

                    return;
                }
                // On denial the listener is never called, and the loading dialog was never shown.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEIMAGEWITHCALLBACK != null) {
                        PENDING_SAVEIMAGEWITHCALLBACK.grant();
                    }
                }
                // Cleared whether or not the permission was granted, so a later result for this
                // code finds nothing to run.
                PENDING_SAVEIMAGEWITHCALLBACK = null;
                break;
            default:
                break;
        }
    }


    private static final class SaveImagePermissionRequest implements PermissionRequest {

        /**
         * A weak reference keeps a waiting request from holding the fragment alive; once it has
         * been collected, proceed does nothing.
         */
        private final WeakReference<HistoryDetailFragmentViewController> weakTarget;

        private SaveImagePermissionRequest(HistoryDetailFragmentViewController target) {
            this.weakTarget = new WeakReference<>(target);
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


    private static final class SaveImageWithCallbackPermissionRequest implements GrantableRequest {

        private final WeakReference<HistoryDetailFragmentViewController> weakTarget;

        private final HistoryDetailFragmentViewController.SaveImageCallback listener;

        private SaveImageWithCallbackPermissionRequest(HistoryDetailFragmentViewController target, HistoryDetailFragmentViewController.SaveImageCallback listener) {
            this.weakTarget = new WeakReference<>(target);
            this.listener = listener;
        }

        @Override
        public void proceed() {
            HistoryDetailFragmentViewController target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SAVEIMAGEWITHCALLBACK, REQUEST_SAVEIMAGEWITHCALLBACK);
        }

        @Override
        public void grant() {
            // Runs the save with the listener that was captured when share was tapped, unless the
            // fragment has already been collected.
            HistoryDetailFragmentViewController target = weakTarget.get();
            if (target == null) return;
            target.saveImageWithCallback(this.listener);
        }

        @Override
        public void cancel() {

        }
    }
}
