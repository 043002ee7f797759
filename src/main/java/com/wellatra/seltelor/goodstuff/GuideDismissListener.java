/*
 * Click handler that dismisses the guide overlay on the detail screen: it stops the guide's frame
 * animation if it is still running, then removes the image from the layout.
 */
package com.wellatra.seltelor.goodstuff;

import android.view.View;

class GuideDismissListener implements View.OnClickListener {
    final MultiImageDetailActivity activity;

    GuideDismissListener(MultiImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.animDrawable.isRunning()) activity.animDrawable.stop();
        activity.guideImageView.setVisibility(View.GONE);
    }
}
