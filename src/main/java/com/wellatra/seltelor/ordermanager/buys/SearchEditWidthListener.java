/*
 * Animation update listener that writes each animated value into contentEditTxt's layout width,
 * resizing the search field frame by frame.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.widget.LinearLayout;

class SearchEditWidthListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final BuyerOrderSearchActivity activity;

    SearchEditWidthListener(BuyerOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        // The value is parsed from its string form, so the animator must produce integers; a float
        // value such as 120.5 throws NumberFormatException.
        int size = Integer.parseInt(animation.getAnimatedValue().toString());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.contentEditTxt.getLayoutParams();
        layoutParams.width = size;
        activity.contentEditTxt.setLayoutParams(layoutParams);
    }
}
