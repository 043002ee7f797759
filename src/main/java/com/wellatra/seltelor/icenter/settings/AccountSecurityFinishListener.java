/*
 * Closes the account security screen when the attached view is tapped, by finishing the activity
 * it was built with.
 */
package com.wellatra.seltelor.icenter.settings;

import android.view.View;

class AccountSecurityFinishListener implements View.OnClickListener {
    final AccountSecurityActivity activity;

    AccountSecurityFinishListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
