/*
 * Dialog listener for the nickname page that finishes CNicknameActivity on any button, because
 * which is ignored.
 */
package com.wellatra.seltelor.module.v4;

import android.content.DialogInterface;

class NicknameCancelListener
implements DialogInterface.OnClickListener {
    final CNicknameActivity activity;

    NicknameCancelListener(final CNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
