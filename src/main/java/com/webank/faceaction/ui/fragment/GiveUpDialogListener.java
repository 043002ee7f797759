/*
 * Handles the buttons of the give-up dialog built by BackKeyListener. Confirm marks verification
 * finished and reports code 23000 to the result listener, if one is set. It then dismisses and
 * clears the fragment's loadingDialog and finishes the activity when still attached.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.faceaction.ui.component.ActionDialog;

class GiveUpDialogListener implements ActionDialog.DialogListener {

    final BackKeyListener backKeyListener;

    GiveUpDialogListener(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    @Override
    public void onConfirm() {
        backKeyListener.fragment.sdk.setIsFinishedVerify(true);
        if(backKeyListener.fragment.sdk.getFaceVerifyResultForSecureListener() != null) {
            backKeyListener.fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(23000, false, null, "用户上传时取消", null, null);
        }
        if(backKeyListener.fragment.loadingDialog != null) {
            backKeyListener.fragment.loadingDialog.dismiss();
            backKeyListener.fragment.loadingDialog = null;
        }
        if(backKeyListener.fragment.getActivity() != null) {
            backKeyListener.fragment.getActivity().finish();
        }
    }

    @Override
    public void onCancel() {
        // Only dismisses; loadingDialog stays non-null, unlike in onConfirm.
        backKeyListener.fragment.loadingDialog.dismiss();
    }
}
