/*
 * Drives a scroll animation frame by frame. Each animated value becomes the scroll Y of the result
 * frame layout and is passed to the current fragment, whose own scrolling is stopped first.
 */
package com.wellatra.seltelor.module.search;

import android.animation.ValueAnimator;

/**
 * 页面滚动动画更新监听
 */
class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AbstractSearchResultActivity activity;

    ScrollAnimatorUpdateListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (activity.currFragment != null) {
            activity.currFragment.stopScroll();
        }

        // The value is parsed from its string form, so it must be a whole number; a float such as
        // 12.5 would throw NumberFormatException.
        int toY = Integer.parseInt(animation.getAnimatedValue().toString());
        if (activity.currFragment != null) {
            activity.currFragment.setAnimScrollY(toY);
        }
        activity.searchResultFrameLay.scrollTo(0, toY);
    }
}
