/*
 * Drives NumberRunView's rolling number as a self-repeating message loop on code 101. Each message
 * advances the view through running() and reposts itself after delayMillis until running() reports
 * completion; at that point speed and startNum are reset to zero.
 */
package com.wellatra.seltelor.view;

import android.os.Handler;
import android.os.Message;

/**
 * 数字滚动效果的Handler
 */
class NumberRunViewHandler extends Handler {

    final NumberRunView numberRunView;

    NumberRunViewHandler(NumberRunView view) {
        this.numberRunView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 101:
            // A zero speed marks the first tick of a run, so speed is computed once through
            // getSpeed(). If endNum is zero, the loop stops because there is nothing to roll.
            if (numberRunView.speed == 0.0f) {
                if (numberRunView.endNum == 0.0f) {
                    return;
                }
                numberRunView.speed = numberRunView.getSpeed();
                numberRunView.startNum = numberRunView.speed;
            }
            // running() returns true when the run is finished, which is why isAniming is set to
            // its negation.
            numberRunView.isAniming = !numberRunView.running();
            if (numberRunView.isAniming) {
                sendEmptyMessageDelayed(101, numberRunView.delayMillis);
            } else {
                numberRunView.speed = 0.0f;
                numberRunView.startNum = 0.0f;
            }
            break;
        }
    }
}
