/*
 * Shows a new amount in RunningTextView when message 20 arrives. The string form of msg.obj is
 * parsed as a double, formatted with TextUtils.decimalFormat, and prefixed with leftChar when
 * leftChar is non-empty.
 */
package com.wellatra.seltelor.view;

import android.os.Handler;
import android.os.Message;

import com.wellatra.seltelor.utils.TextUtils;

class RunningTextHandler extends Handler {

    final RunningTextView runningTextView;

    RunningTextHandler(RunningTextView view) {
        this.runningTextView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 20:
            // msg.obj must be non-null and parse as a number, for example the Double 12.5 or the
            // string "12.5". Other message codes fall through without any change.
            double newAmountNum = Double.parseDouble(msg.obj.toString());
            String amountStrFormat = TextUtils.decimalFormat(newAmountNum);
            String disText;
            if (runningTextView.leftChar != null && runningTextView.leftChar.length() > 0) {
                disText = runningTextView.leftChar + amountStrFormat;
            } else {
                disText = amountStrFormat;
            }
            runningTextView.setText(disText);
            break;
        }
    }
}
