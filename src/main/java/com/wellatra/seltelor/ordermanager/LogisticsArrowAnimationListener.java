package com.wellatra.seltelor.ordermanager;

import android.animation.ValueAnimator;

/**
 * from LogisticsInfoActivity
 */
class LogisticsArrowAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final LogisticsInfoActivity activity;

    LogisticsArrowAnimationListener(LogisticsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float rotationValue = (Float) animation.getAnimatedValue();
        activity.arrowLinLay.setRotation(rotationValue);
    }
}
