/*
 * Back-key handler for the result page that mirrors its complete and exit buttons. On release of
 * the back key it does nothing more if finished is already set. Otherwise it sets the flag,
 * reports the stored result to the SDK's result listener and finishes the activity. Success always
 * includes liveRate and similiraty, while failure includes them only for errorCode 10000. Unlike
 * the buttons, back never retries.
 */
package com.webank.faceaction.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

class ResultBackKeyListener implements View.OnKeyListener {
    final FaceResultFragment fragment;

    ResultBackKeyListener(FaceResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // The back key's up event is consumed even when finished is already set, so repeated
        // presses do nothing. Any other key event is left unhandled.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!fragment.finished) {
                fragment.finished = true;
                if (fragment.isVerifySuccess) {
                    fragment.sdk.setIsFinishedVerify(true);
                    if (fragment.sdk.getFaceVerifyResultForSecureListener() != null) {
                        Bundle bundleInner = new Bundle();
                        bundleInner.putString("liveRate", fragment.liveRate);
                        bundleInner.putString("similiraty", fragment.similarity);
                        fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(fragment.errorCode, false,
                                fragment.faceCode, fragment.faceMsg, fragment.sign, bundleInner);
                    }
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                    }
                } else {
                    // On failure with no activity, only finished is set and nothing is reported.
                    if (fragment.getActivity() != null) {
                        fragment.sdk.setIsFinishedVerify(true);
                        if (fragment.sdk.getFaceVerifyResultForSecureListener() != null) {
                            Bundle bundleInner = new Bundle();
                            if (fragment.errorCode == 10000) {
                                bundleInner.putString("liveRate", fragment.liveRate);
                                bundleInner.putString("similiraty", fragment.similarity);
                            }
                            fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(fragment.errorCode, false,
                                    fragment.faceCode, fragment.faceMsg, fragment.sign, bundleInner);
                        }
                        fragment.getActivity().finish();
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
