/*
 * Sets the whole SearchFilterView INVISIBLE once an animation ends, so the view stays visible
 * while the animation plays. This is the reverse of what ShowOnAnimStartListener does at the
 * start.
 */
package com.wellatra.seltelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnAnimEndListener extends AnimatorListenerAdapter {

    final SearchFilterView filterView;

    HideOnAnimEndListener(SearchFilterView view) {
        this.filterView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        filterView.setVisibility(View.INVISIBLE);
    }
}
