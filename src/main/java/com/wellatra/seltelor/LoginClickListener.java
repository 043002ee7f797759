package com.wellatra.seltelor;

import android.view.View;

/**
 * On the entry screen opens the phone login; on the WeChat login screen shows the other ways
 * to log in.
 */
class LoginClickListener implements View.OnClickListener {
    final MainEntryActivity entryActivity;
    final WxLoginActivity wxLoginActivity;

    LoginClickListener(MainEntryActivity activity) {
        this.entryActivity = activity;
        this.wxLoginActivity = null;
    }

    LoginClickListener(WxLoginActivity activity) {
        this.entryActivity = null;
        this.wxLoginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only one field is ever set, by whichever constructor ran. The else branch relies on
        // entryActivity being that one.
        if (wxLoginActivity != null) {
            wxLoginActivity.dialog.show();
        } else {
            MainLoginActivity.startActivity(entryActivity);
        }
    }
}
