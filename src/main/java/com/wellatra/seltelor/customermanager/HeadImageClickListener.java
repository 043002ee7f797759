/*
 * Runs the detail screen's head-image action on a tap, but only when the phone field holds
 * non-blank text.
 */
package com.wellatra.seltelor.customermanager;

import android.view.View;

import com.wellatra.seltelor.utils.Util;

/**
 * 头像点击
 */
class HeadImageClickListener implements View.OnClickListener {

    final CustomerDetailActivity activity;

    HeadImageClickListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This check gates on the phone field, not an image; text made only of spaces counts as
        // empty.
        if (!Util.isEmpty(activity.userPhone.getText().toString().trim()))
            activity.headImg();
    }
}
