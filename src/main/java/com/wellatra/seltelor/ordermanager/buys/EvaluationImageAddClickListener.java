/*
 * Click handler for an evaluation item's add-image button, which asks the activity to open image
 * selection for the DragLinearView given at construction; each photo row needs its own instance.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

import com.wellatra.seltelor.view.DragLinearView;

class EvaluationImageAddClickListener implements View.OnClickListener {

    final BuyerEvaluationActivity activity;
    final DragLinearView view;

    EvaluationImageAddClickListener(BuyerEvaluationActivity activity, DragLinearView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.startSelectImageActivity(view);
    }
}
