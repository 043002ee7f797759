/*
 * Click handler that delegates to FortuneListActivity.dismissGrey, so tapping the attached view
 * runs that method.
 */
package com.wellatra.seltelor.fortune;

import android.view.View;

class DismissGreyClickListener implements View.OnClickListener {

    final FortuneListActivity activity;

    DismissGreyClickListener(FortuneListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.dismissGrey();
    }
}
