/*
 * Opens the viewer's option dialog on a long press of the photo.
 */
package com.wellatra.seltelor.common;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImageViewerActivity activity;

    ImageLongClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showSaveTipDialog();
        // Reports the long press as not consumed.
        return false;
    }
}
