/*
 * Click handler that forwards every click to FortuneListActivity.switchClick, without looking at
 * which view was clicked.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

class BillTypeSwitchClickListener implements View.OnClickListener {

    final FortuneListActivity activity;

    BillTypeSwitchClickListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchClick();
    }

}
