/*
 * Opens the customer detail screen's address action on a tap, but only when the address field
 * holds non-blank text.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;

import com.wellatra.seltelor.utils.Util;

/**
 * 地址点击监听
 */
class AddressClickListener implements View.OnClickListener {

    final CustomerDetailActivity activity;

    AddressClickListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means an address made only of spaces counts as empty, so the tap does
        // nothing.
        if (!Util.isEmpty(activity.userAddress.getText().toString().trim()))
            activity.address();
    }
}
