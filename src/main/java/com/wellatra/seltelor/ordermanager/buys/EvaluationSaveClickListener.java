package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

/**
 * Forwards any click on its view to BuyerEvaluationActivity.saveClick of the activity passed at
 * construction.
 */
class EvaluationSaveClickListener implements View.OnClickListener {
    final BuyerEvaluationActivity activity;

    EvaluationSaveClickListener(BuyerEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveClick();
    }
}
