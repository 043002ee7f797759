/*
 * Opens the goods manager screen from BillFragment's empty-view button, using the fragment's host
 * activity as context.
 */
package com.wellatra.seltelor.fortune.billfragments;

import android.view.View;

import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;

class GoodsManagerClickListener implements View.OnClickListener {
    final BillFragment fragment;

    GoodsManagerClickListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GoodsManagerActivity.startActivity(fragment.getActivity());
    }
}
