/*
 * Drives the open-mouth prompt: an ActionTimer subclass that replays the open-mouth voice clip
 * through the owning FaceRecordFragment on each tick, and does nothing at the end.
 */
package com.webank.faceaction.ui.fragment;

import com.webank.faceaction.R;
import com.webank.faceaction.tools.ActionTimer;

class OpenMouthTimer extends ActionTimer {
    final FaceRecordFragment fragment;


    OpenMouthTimer(FaceRecordFragment fragment, long totalTime, long intervalTime) {
        super(totalTime, intervalTime);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.playInVoice(R.Raw.wbcf_open_mouth);
    }

    @Override
    public void onFinish() {
    }
}
