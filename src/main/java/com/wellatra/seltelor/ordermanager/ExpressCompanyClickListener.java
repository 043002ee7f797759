package com.wellatra.seltelor.ordermanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.entities.ExpressInfo;

/**
 * from ChooseExpressCompanyActivity
 */
class ExpressCompanyClickListener implements android.view.View.OnClickListener {

    final ChooseExpressCompanyActivity activity;
    final TextView view;
    final ExpressInfo info;

    ExpressCompanyClickListener(ChooseExpressCompanyActivity activity, TextView view, ExpressInfo info) {
        this.activity = activity;
        this.view = view;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedTxtView != null) {
            activity.selectedTxtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        this.view.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.selectedDrawable, null);
        activity.selectedTxtView = this.view;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("expressTitle", info));
        activity.finish();
    }
}
