/*
 * Click handler that runs ShopClassifyActivity.searchAll; identical in effect to the One and Two
 * variants.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.view.View;

class ShopClassifySearchClickListenerThree implements android.view.View.OnClickListener {

    final ShopClassifyActivity outerActivity;

    ShopClassifySearchClickListenerThree(ShopClassifyActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View v) {
        outerActivity.searchAll();
    }
}
