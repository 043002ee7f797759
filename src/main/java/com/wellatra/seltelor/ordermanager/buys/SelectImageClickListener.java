/*
 * Starts image selection for one particular drag view, so the chosen images go to the view whose
 * button was tapped.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

import com.wellatra.seltelor.view.DragLinearView;

class SelectImageClickListener implements View.OnClickListener {
    final BuyerExtraEvaluationActivity activity;
    final DragLinearView dragView;

    SelectImageClickListener( BuyerExtraEvaluationActivity activity, DragLinearView dragView) {
        this.activity = activity;
        this.dragView =  dragView;
    }

    @Override
    public void onClick(View v) {
        activity.startSelectImageActivity( dragView);
    }
}
