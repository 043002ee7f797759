/*
 * Tracks whether the top layout animation is running through the activity's isAniming flag. It
 * also halts any scrolling in the current fragment as the animation starts.
 */
package com.wellatra.seltelor.module.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TopLayoutAnimatorListener extends AnimatorListenerAdapter {

    final AbstractSearchResultActivity activity;

    TopLayoutAnimatorListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The flag is raised before scrolling is stopped, so the activity can see that an
        // animation is underway.
        activity.isAniming = true;
        if (activity.currFragment != null) {
            activity.currFragment.stopScroll();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isAniming = false;
    }

}
