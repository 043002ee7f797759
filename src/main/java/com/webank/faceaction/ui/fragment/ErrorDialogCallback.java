/*
 * Confirm handler for the fatal error dialog. It dismisses the dialog, marks verification finished
 * in the SDK, reports the stored errorCode and message to the result listener as a failure, and
 * finishes the activity. Cancel does nothing.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.faceaction.ui.component.ActionDialog;

class ErrorDialogCallback implements ActionDialog.DialogListener {
    final FaceRecordFragment fragment;
    final int errorCode;
    final String message;

    ErrorDialogCallback(FaceRecordFragment fragment, int errorCode,String message) {
        this.fragment = fragment;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        // The finished flag is set before the listener call, so it is already true when the
        // listener runs.
        fragment.sdk.setIsFinishedVerify(true);
        if (fragment.sdk.getFaceVerifyResultForSecureListener() != null) {
            fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode, false,
                    null, message, null, null);
        }
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onCancel() {
    }
}
