package com.wellatra.seltelor.ordermanager.buys;

import android.widget.LinearLayout;

/**
 * Applies each animated value as the search label's right margin.
 */
class SearchTxtMarginListener implements com.c.a.ad.b_2 {

    final BuyerOrderSearchActivity activity;

    SearchTxtMarginListener(BuyerOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.ad animation) {
        // Value is parsed from text; a non-integer value would throw.
        int dis = Integer.parseInt(animation.h().toString());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.searchTxtView.getLayoutParams();
        layoutParams.rightMargin = dis;
        activity.searchTxtView.setLayoutParams(layoutParams);
    }
}
