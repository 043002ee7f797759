/*
 * Save-button listener for the nickname page. It calls doSave only when the nickname has non-blank
 * content and passes the text untrimmed; for example, "  " is ignored while " a " is saved as
 * typed.
 */
package com.wellatra.seltelor.module.v4;

import android.view.View;

class NicknameSaveClickListener implements View.OnClickListener {
    final CNicknameActivity activity;

    NicknameSaveClickListener(final CNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.et_nickname.getText().toString().trim().length() > 0) {
            activity.doSave(activity.et_nickname.getText().toString());
        }
    }
}
