/*
 * Opens RegisterActivity from the MainEntryActivity it was built with when its view is tapped.
 */
package com.wellatra.seltelor;

import android.view.View;

import com.wellatra.seltelor.user.RegisterActivity;

class RegisterClickListener implements View.OnClickListener {
    final MainEntryActivity activity;

    RegisterClickListener(MainEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.startActivity(activity);
    }
}
