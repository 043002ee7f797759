/*
 * Forwards any click on its view to BuyerOrderListActivity.searchClick for the activity given at
 * construction.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final BuyerOrderListActivity activity;
    SearchClickListener(BuyerOrderListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.searchClick();
    }
}
