/*
 * Drives the blink prompt: an ActionTimer subclass that replays the blinking voice clip through
 * the owning FaceRecordFragment on each tick, and does nothing when the countdown ends.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.faceaction.R;
import com.webank.faceaction.tools.ActionTimer;

class BlinkingTimer extends ActionTimer {
    final FaceRecordFragment fragment;

    BlinkingTimer(FaceRecordFragment fragment, long totalTime, long intervalTime) {
        super(totalTime, intervalTime);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.playInVoice(R.Raw.wbcf_blinking);
    }

    @Override
    public void onFinish() {
    }
}
