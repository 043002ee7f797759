/*
 * Turns camera and recorder errors reported by RecordController into log entries and error dialogs
 * on the owning FaceRecordFragment. Each listed negative code picks a message string and a code
 * for showErrorDialog. The video and audio cases raise a dialog only when the SDK's isCheckVideo
 * is set. The camera-open cases raise one only before detection has started. Any other code marks
 * detection as started, which later turns camera-open failures into a logged warning instead of a
 * dialog.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.faceaction.R;
import com.webank.faceaction.ui.camera.RecordController;
import com.webank.normal.tools.WLogger;

class CameraErrorListener implements RecordController.CameraCallback {
    final FaceRecordFragment fragment;

    CameraErrorListener(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraError(RecordController.CameraError cameraError) {
        // Once the fragment has no activity, nothing happens and every branch below is skipped.
        if (fragment.getActivity() != null) {
            String error;
            switch (cameraError.getErrorCode()) {
                case -60:
                    error = fragment.getResString(R.String.wbcf_reconncet_camera_failed);
                    WLogger.e("FaceRecordFragment", error + ": " + cameraError.getErrorMsg());
                    fragment.showErrorDialog(error, 50000, cameraError.getErrorMsg());
                    break;
                case -50:
                    error = fragment.getResString(R.String.wbcf_video_record_failed);
                    WLogger.e("FaceRecordFragment", error + ": " + cameraError.getErrorMsg());
                    fragment.showErrorDialog(error, 60000, cameraError.getErrorMsg());
                    break;
                case -40:
                    error = fragment.getResString(R.String.wbcf_get_pic_failed);
                    WLogger.e("FaceRecordFragment", error + ": " + cameraError.getErrorMsg());
                    fragment.showErrorDialog(error, 60000, cameraError.getErrorMsg());
                    break;
                case -20:
                case -10:
                    // When isCheckVideo is false, recording failures -20 and -10 are ignored and
                    // no dialog appears.
                    if (fragment.sdk.isCheckVideo()) {
                        error = fragment.getResString(R.String.wbcf_video_record_failed);
                        WLogger.e("FaceRecordFragment", error + ": " + cameraError.getErrorMsg());
                        fragment.showErrorDialog(error, 60000, cameraError.getErrorMsg());
                    }
                    break;
                case -21:
                    if (fragment.sdk.isCheckVideo()) {
                        error = fragment.getResString(R.String.wbcf_open_audio_permission);
                        WLogger.e("FaceRecordFragment", error + ": " + cameraError.getErrorMsg());
                        fragment.showErrorDialog(error, 60000, cameraError.getErrorMsg());
                    }
                    break;
                case -2:
                case -1:
                    // 首次启动摄像头
                    if (!fragment.isDetectStarted) {
                        // isDetectStarted stays false until some code reaches the default branch,
                        // so only failures before that point show the camera permission dialog
                        // with 50000.
                        error = fragment.getResString(R.String.wbcf_open_camera_permission);
                        WLogger.e("FaceRecordFragment", error + ": " + cameraError.getErrorMsg());
                        fragment.showErrorDialog(error, 50000, cameraError.getErrorMsg());
                    } else {
                        WLogger.w("FaceRecordFragment", "restart camera error");
                    }
                    return;
                default:
                    // Any unlisted code sets isDetectStarted to true, and nothing in this class
                    // sets it back.
                    fragment.isDetectStarted = true;

            }

        }
    }
}
