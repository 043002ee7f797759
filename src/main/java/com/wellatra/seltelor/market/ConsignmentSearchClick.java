package com.wellatra.seltelor.market;

import android.view.View;

/**
 * 电商首页搜索
 *
 */
class ConsignmentSearchClick implements View.OnClickListener {
    final ConsignmentFragment fragment;

    ConsignmentSearchClick(ConsignmentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the tap on the search icon to the fragment.
     */
    @Override
    public void onClick(View v) {
        fragment.searchImgViewClick();
    }

}
