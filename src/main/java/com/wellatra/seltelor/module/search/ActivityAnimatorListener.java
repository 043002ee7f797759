/*
 * Wraps an optional animator listener so that, while an activity animation runs, the activity's
 * isAniming flag is set and the current fragment's scrolling is stopped. The wrapped adapter's
 * start and end callbacks run after the flag is updated.
 */
package com.wellatra.seltelor.module.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ActivityAnimatorListener extends AnimatorListenerAdapter {

    final AbstractSearchResultActivity activity;
    /**
     * May be null; then only the flag and scroll handling take place.
     */
    final AnimatorListenerAdapter adapter;

    ActivityAnimatorListener(AbstractSearchResultActivity activity, AnimatorListenerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.isAniming = true;
        if (activity.currFragment != null) {
            activity.currFragment.stopScroll();
        }

        if (adapter != null) {
            adapter.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isAniming = false;

        if (adapter != null) {
            adapter.onAnimationEnd(animation);
        }
    }
}
