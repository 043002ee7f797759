/*
 * Handler for the enshrine icon. Each click wraps a new ShopAttentionToggleTask in
 * CheckLoginTool.startActivity, so toggling attention goes through the login check.
 */
package com.wellatra.seltelor.shopmamager.index;

import android.view.View;

import com.wellatra.seltelor.CheckLoginTool;

class ShopIndexLoginClickListener implements View.OnClickListener {

    final ShopIndexActivity outerActivity;

    ShopIndexLoginClickListener(ShopIndexActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View v) {

        CheckLoginTool.startActivity(outerActivity, new ShopAttentionToggleTask(this));
    }
}
