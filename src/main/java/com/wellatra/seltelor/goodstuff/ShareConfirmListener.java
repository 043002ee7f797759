/*
 * Confirms a share. Only when both checks pass does it hand the share text to Link.clioboar, save
 * the composed bitmaps and show the follow-up alert.
 */
package com.wellatra.seltelor.goodstuff;

import android.view.View;

import com.wellatra.seltelor.share_sdk.links.Link;

class ShareConfirmListener implements View.OnClickListener {
    final MultiImageShareActivity activity;

    ShareConfirmListener(MultiImageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The && short-circuits, so checkImageCout runs only after checkShareTxt succeeds.
        if (activity.checkShareTxt() && activity.checkImageCout()) {
            Link.clioboar(activity, activity.share_txt.getText().toString());
            activity.saveShareBitmap();
            activity.showAlertView();
        }
    }
}
