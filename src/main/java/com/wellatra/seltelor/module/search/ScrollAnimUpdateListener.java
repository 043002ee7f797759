/*
 * Scrolls the activity's result frame vertically to each animated value. It passes the same offset
 * to the current fragment first, when one exists, so the fragment knows the animated scroll
 * position.
 */
package com.wellatra.seltelor.module.search;

import android.animation.ValueAnimator;

class ScrollAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AbstractSearchResultActivity activity;

    ScrollAnimUpdateListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield whole numbers, because the value's string form is parsed as an
        // int.
        int animatedValue = Integer.parseInt(animation.getAnimatedValue().toString());
        if (activity.currFragment != null) {
            activity.currFragment.setAnimScrollY(animatedValue);
        }
        activity.searchResultFrameLay.scrollTo(0, animatedValue);
    }

}
