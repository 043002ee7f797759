/*
 * Animation update listener that writes each animated integer into searchTxtView's right margin,
 * sliding the search label frame by frame.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.widget.LinearLayout;

class SearchTxtMarginListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

    final BuyerOrderSearchActivity activity;

    SearchTxtMarginListener(BuyerOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        // Parsing the string form requires integer values; a float value would throw
        // NumberFormatException.
        int dis = Integer.parseInt(animation.getAnimatedValue().toString());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.searchTxtView.getLayoutParams();
        layoutParams.rightMargin = dis;
        activity.searchTxtView.setLayoutParams(layoutParams);
    }
}
