/*
 * When its animation ends, tells the activity to reset the search padding scroll; all other
 * callbacks keep the adapter's empty defaults.
 */
package com.wellatra.seltelor.module.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResetSearchPaddingAnimatorListener extends AnimatorListenerAdapter {

    final AbstractSearchResultActivity activity;

    ResetSearchPaddingAnimatorListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.resetSearchPaddingScroll();
    }
}
