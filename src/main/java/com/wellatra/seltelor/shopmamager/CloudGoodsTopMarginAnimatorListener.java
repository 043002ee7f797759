/*
 * Retracts the guide menu by writing each animated Integer into its RelativeLayout top margin. The
 * menu is hidden once the margin equals the negative measured height of topReLay.
 */
package com.wellatra.seltelor.shopmamager;

import android.view.View;
import android.widget.RelativeLayout;

class CloudGoodsTopMarginAnimatorListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final CloudGoodsActivity activity;

    CloudGoodsTopMarginAnimatorListener(CloudGoodsActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator arg0) {
        Integer value = (Integer) arg0.getAnimatedValue();
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) activity.slideGuideMenu.getLayoutParams();
        params.topMargin = value;
        activity.slideGuideMenu.setLayoutParams(params);
        // Example: if topReLay measures 120 px, the menu turns invisible only on the frame with
        // value -120. An animation that stops anywhere else leaves the menu visible.
        if (value == -activity.topReLay.getMeasuredHeight()) {
            activity.slideGuideMenu.setVisibility(View.INVISIBLE);
        }
    }
}//end class
