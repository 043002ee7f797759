/*
 * Click handler for the share screen's close control; it only finishes the activity.
 */
package com.wellatra.seltelor.goodstuff;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {
    final MultiImageShareActivity activity;

    ShareCloseListener(MultiImageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
