/*
 * Listener for the retry dialog shown by FaceRecordFragment. Confirm dismisses the dialog, sets
 * isTryAgain and moves the status back to the PREVIEW step. Cancel ends verification by reporting
 * errorCode with message and message2 to the result listener as a failure, then finishes the
 * activity.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.faceaction.ui.FaceVerifyStatus;
import com.webank.faceaction.ui.component.ActionDialog;

class RetryDialogCallback implements ActionDialog.DialogListener {
    final FaceRecordFragment fragment;
    final int errorCode;
    final String message;
    final String message2;

    RetryDialogCallback(FaceRecordFragment fragment, int errorCode,String message,String message2) {
        this.fragment = fragment;
        this.errorCode = errorCode;
        this.message = message;
        this.message2 = message2;
    }

    @Override
    public void onConfirm() {
        // 重试
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        fragment.isTryAgain = true;
        fragment.status.setCurrentStep(FaceVerifyStatus.PreviewState.PREVIEW);
    }

    @Override
    public void onCancel() {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        fragment.sdk.setIsFinishedVerify(true);
        if (fragment.sdk.getFaceVerifyResultForSecureListener() != null) {
            // message goes where other callers pass the face code, and message2 goes in as the
            // message. CompareTypeCallback fills these with the server code and msg.
            fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode, false,
                    message, message2, null, null);
        }

        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
