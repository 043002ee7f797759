package com.wellatra.seltelor.ordermanager;

import android.view.View;
import android.widget.TextView;

/**
 * from ChooseExpressCompanyActivity
 */
class OtherCompanyClickListener implements android.view.View.OnClickListener {

    final ChooseExpressCompanyActivity activity;
    final TextView view;

    OtherCompanyClickListener(ChooseExpressCompanyActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View vi) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        activity.showOtherCompanyDialog();
    }
}
