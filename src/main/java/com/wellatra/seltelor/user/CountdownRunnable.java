/*
 * Counts from 60 down to -1. While isStart stays true, it posts message 0 to mHandler about once a
 * second.
 */
package com.wellatra.seltelor.user;

class CountdownRunnable implements Runnable {
    CountdownRunnable(AccountBaseActivity accountBaseActivity){
        this.accountBaseActivity=accountBaseActivity;
    }

    final AccountBaseActivity accountBaseActivity;

    @Override
    public void run() {
        accountBaseActivity.iSeconds = 60;
        while (accountBaseActivity.isStart) {
            accountBaseActivity.mHandler.sendEmptyMessage(0);
            // The check comes after posting, so the -1 message is still sent. Counting from 60,
            // that makes 62 messages in all.
            if (accountBaseActivity.iSeconds <= -1) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            accountBaseActivity.iSeconds--;
        }
    }
}
