/*
 * Slides the guide menu by writing each animated value into its top margin. The animator must
 * produce Integer values and the menu's layout params must be RelativeLayout params, or the casts
 * fail.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;
import android.widget.RelativeLayout;

class CloudGoodsMenuMarginAnimatorListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final CloudGoodsActivity activity;

    CloudGoodsMenuMarginAnimatorListener(CloudGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator arg0) {
        Integer value = (Integer) arg0.getAnimatedValue();
        // The menu is made visible only on the frame whose value is exactly 0. Earlier frames keep
        // whatever visibility it already had.
        if (value == 0) {
            activity.slideGuideMenu.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) activity.slideGuideMenu.getLayoutParams();
        params.topMargin = value;
        activity.slideGuideMenu.setLayoutParams(params);
    }
}
