/*
 * Applies each animated integer as the top margin of the activity's top layout, sliding the layout
 * vertically frame by frame.
 */
package com.wellatra.seltelor.module.search;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class TopLayoutMarginRefreshListener implements ValueAnimator.AnimatorUpdateListener {

    final AbstractSearchResultActivity activity;

    TopLayoutMarginRefreshListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = Integer.parseInt(animation.getAnimatedValue().toString());
        // The cast requires topLinLayout to sit inside a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.topLinLayout.getLayoutParams();
        layoutParams.topMargin = animatedValue;
        // The params are set back on the view so the new margin triggers a layout pass.
        activity.topLinLayout.setLayoutParams(layoutParams);
    }

}
