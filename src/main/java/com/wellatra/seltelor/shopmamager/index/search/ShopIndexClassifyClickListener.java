/*
 * Opens ShopClassifyActivity for a result when the classify button is tapped. It passes the search
 * activity's aId and request code 101, the same value as that activity's SEARCH_REQUEST_CODE.
 */
package com.wellatra.seltelor.shopmamager.index.search;

import android.view.View;

import com.wellatra.seltelor.shopmamager.index.ShopClassifyActivity;

class ShopIndexClassifyClickListener implements View.OnClickListener {
    final ShopIndexSearchV4Activity activity;


    ShopIndexClassifyClickListener(ShopIndexSearchV4Activity shopIndexSearchActivity) {
        this.activity = shopIndexSearchActivity;
    }

    @Override
    public void onClick(View v) {
        ShopClassifyActivity.startActivityForResult(activity, 101, activity.aId);
    }
}
