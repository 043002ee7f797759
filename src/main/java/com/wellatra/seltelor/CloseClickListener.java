/*
 * Calls finish on the activity given at construction on every click; any Activity subclass can be
 * passed.
 */
package com.wellatra.seltelor;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen without any other action.
 */
class CloseClickListener implements View.OnClickListener {
    final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
