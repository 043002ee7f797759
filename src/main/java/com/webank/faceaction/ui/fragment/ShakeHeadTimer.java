/*
 * Drives the shake-head prompt: an ActionTimer subclass that replays the shake-head voice clip
 * through the owning FaceRecordFragment on each tick, and does nothing at the end.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.faceaction.R;
import com.webank.faceaction.tools.ActionTimer;

class ShakeHeadTimer extends ActionTimer {
    final FaceRecordFragment fragment;


    ShakeHeadTimer(FaceRecordFragment fragment, long totalTime, long intervalTime) {
        super(totalTime, intervalTime);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.playInVoice(R.Raw.wbcf_shake_head);
    }

    @Override
    public void onFinish() {
    }
}
