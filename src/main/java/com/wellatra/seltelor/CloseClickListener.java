package com.wellatra.seltelor;

import android.view.View;

/**
 * Closes the login screen without any other action.
 */
class CloseClickListener implements View.OnClickListener {
    final MainLoginActivity activity;

    CloseClickListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
