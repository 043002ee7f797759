/*
 * Click handler that closes the FortuneListActivity it was built with by calling finish, whichever
 * view was clicked.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {

    final FortuneListActivity activity;

    ActivityFinishClickListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
