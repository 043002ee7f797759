/*
 * Makes the whole SearchFilterView VISIBLE as soon as an animation starts, so the view is drawn
 * throughout the animation.
 */
package com.wellatra.seltelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowOnAnimStartListener extends AnimatorListenerAdapter {

    final SearchFilterView filterView;

    ShowOnAnimStartListener(SearchFilterView view) {
        this.filterView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        filterView.setVisibility(View.VISIBLE);
    }
}
