/*
 * Forwards clicks on the cloud entry to ConsignmentFragment.cloudClick and keeps no state of its
 * own.
 */
package com.wellatra.seltelor.market;

import android.view.View;

/**
 * 云入口点击
 *
 */
class ConsignmentCloudClick implements View.OnClickListener {
    final ConsignmentFragment fragment;

    ConsignmentCloudClick(ConsignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cloudClick();
    }

}
