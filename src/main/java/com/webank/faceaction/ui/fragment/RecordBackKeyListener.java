/*
 * Handles the hardware back key during recording. On key release it marks verification finished,
 * reports a user cancel with code 22000 to the result listener, dismisses and clears the
 * fragment's dialog, and finishes the activity. Only the back key's up event is consumed; every
 * other event, including its down event, returns false.
 */
package com.webank.faceaction.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

class RecordBackKeyListener implements View.OnKeyListener {
    final FaceRecordFragment fragment;

    RecordBackKeyListener(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // user cancelled with the back key
            fragment.sdk.setIsFinishedVerify(true);
            if (fragment.sdk.getFaceVerifyResultForSecureListener() != null) {
                fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(22000, false,
                        null, "手机返回键：用户验证中取消", null, null);
            }

            if (fragment.dialog != null) {
                fragment.dialog.dismiss();
                fragment.dialog = null;
            }

            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
            return true;
        }
        return false;
    }
}
