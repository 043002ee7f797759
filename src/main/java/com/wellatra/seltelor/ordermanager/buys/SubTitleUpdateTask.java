/*
 * Runs on the UI thread with the tip text from a CountdownTask tick and shows it in the subtitle
 * view. Empty text ends the countdown and may schedule a reload.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.utils.Util;

class SubTitleUpdateTask implements Runnable {

    final CountdownTask task;
    final String text;

    SubTitleUpdateTask(CountdownTask task, String text) {
        this.task = task;
        this.text = text;
    }

    @Override
    public void run() {
        if (task.activity.timerSubTitleTxtView != null) {

            if (Util.isEmpty(text)) {
                task.activity.endTimer();
                // A reload is posted 5000 ms later only while requestCount is below 3; for
                // example, at 2 one retry is posted and the count becomes 3, after which no more
                // are posted.
                if (task.activity.requestCount<3){
                    task.activity.timerSubTitleTxtView.postDelayed(new RetryRequestTask(this), 5000L);
                }
            } else {
                task.activity.timerSubTitleTxtView.setText(text);
            }
        }
    }
}
