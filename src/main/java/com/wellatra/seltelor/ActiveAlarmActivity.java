/*
 * Shows a dialog with the "message" extra of its launching intent and closes once any button is
 * tapped. When segue has a web part, a second "去看看" button opens BaseWebViewActivity with that
 * segue.
 */
package com.wellatra.seltelor;

import android.content.DialogInterface;
import android.os.Bundle;

import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

/**
 * Shows an activity reminder the alarm service raised; "去看看" opens the page the reminder
 * names.
 */
public class ActiveAlarmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("message");
        // Without a segue or its web part, null is passed as the second button's text.
        String goText = segue != null && segue.getWeb() != null ? "去看看" : null;
        D.show(this, null, message, "知道了", goText, new AlarmDialogListener(this));
    }

    final void go() {
        BaseActivity.startActivity(this, BaseWebViewActivity.class, segue);
    }

    static class AlarmDialogListener implements DialogInterface.OnClickListener {
        final ActiveAlarmActivity activity;

        AlarmDialogListener(ActiveAlarmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button follows the segue; finish runs for every button.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                activity.go();
            }
            activity.finish();
        }
    }
}
