/*
 * Click handler that calls ShopClassifyActivity.searchAll; behaves exactly like the Two and Three
 * variants.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.view.View;

class ShopClassifySearchClickListenerOne implements android.view.View.OnClickListener {

    final ShopClassifyActivity outerActivity;

    ShopClassifySearchClickListenerOne(ShopClassifyActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View v) {
        outerActivity.searchAll();
    }
}
