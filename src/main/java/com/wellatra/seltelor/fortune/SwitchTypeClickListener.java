/*
 * Click handler that forwards every click to FortuneListActivity.switchClick, the same call
 * BillTypeSwitchClickListener makes.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

class SwitchTypeClickListener implements View.OnClickListener {

    final FortuneListActivity activity;

    SwitchTypeClickListener(FortuneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchClick();
    }

}
