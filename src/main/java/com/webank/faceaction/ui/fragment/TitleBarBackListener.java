/*
 * Handles the title bar's back button during recording the same way as the hardware back key. It
 * marks verification finished, reports a user cancel with code 22000, dismisses and clears the
 * dialog, and finishes the activity. Other title bar clicks are ignored.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.faceaction.ui.component.TitleBar;

class TitleBarBackListener implements TitleBar.TitleBarListener {
    final FaceRecordFragment fragment;

    TitleBarBackListener(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClick() {
        fragment.sdk.setIsFinishedVerify(true);
        if (fragment.sdk.getFaceVerifyResultForSecureListener() != null) {
            fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(22000, false,
                    null, "左上角返回键：用户验证中取消", null, null);
        }

        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
            fragment.dialog = null;
        }

        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onOtherClick() {
    }
}
