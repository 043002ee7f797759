/*
 * Back button handler; each click finishes ShopAuthDetailActivity, returning to whatever screen
 * lies beneath it.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.view.View;

class ShopAuthDetailBackClickListener implements View.OnClickListener {

    final ShopAuthDetailActivity outerActivity;

    ShopAuthDetailBackClickListener(ShopAuthDetailActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View v) {
        outerActivity.finish();
    }
}
