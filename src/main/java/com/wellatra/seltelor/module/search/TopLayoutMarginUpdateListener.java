/*
 * Moves the activity's top layout by writing each animated integer into its top margin. Each
 * animation frame repositions the layout.
 */
package com.wellatra.seltelor.module.search;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class TopLayoutMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AbstractSearchResultActivity activity;

    TopLayoutMarginUpdateListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = Integer.parseInt(animation.getAnimatedValue().toString());
        // This only works when topLinLayout's parent is a RelativeLayout, because the params are
        // cast to that type.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                activity.topLinLayout.getLayoutParams();
        layoutParams.topMargin = animatedValue;
        // Re-applying the params is what requests a relayout. Editing the margin alone would not
        // move the view.
        activity.topLinLayout.setLayoutParams(layoutParams);
    }

}
