/*
 * Draws the countdown that CountdownRunnable drives. For each message 0 it reads iSeconds from the
 * shared activity: while counting it calls setText, and once the count reaches -1 it restores the
 * text from getValidBtTxt.
 */
package com.wellatra.seltelor.user;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    CountdownHandler(AccountBaseActivity accountBaseActivity){
        this.accountBaseActivity=accountBaseActivity;
    }
    final AccountBaseActivity accountBaseActivity;

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // iSeconds is read when the message is handled, not when it was sent.
                if (accountBaseActivity.iSeconds == -1) {
                    accountBaseActivity.mTextView.setText(accountBaseActivity.getValidBtTxt());

                } else {
                    accountBaseActivity.setText();
                }
                break;
            default:
                break;
        }
    }
}
