/*
 * Routes taps on its view to handleBtnOnClick on the TrainServiceMengZhuActivity it was built
 * with; it holds no state of its own.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.view.View;

class MengZhuButtonClickListener implements View.OnClickListener {
    final TrainServiceMengZhuActivity activity;

    MengZhuButtonClickListener(TrainServiceMengZhuActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.handleBtnOnClick();
    }
}
