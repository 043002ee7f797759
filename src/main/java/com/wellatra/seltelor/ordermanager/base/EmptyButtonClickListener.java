/*
 * Forwards clicks on the empty-view button to the fragment's emptyBtnClick, which does nothing
 * unless a subclass overrides it.
 */
package com.wellatra.seltelor.ordermanager.base;

import android.view.View;

class EmptyButtonClickListener implements View.OnClickListener {

    final BaseOrderListFragment orderListFragment;

    EmptyButtonClickListener(BaseOrderListFragment orderListFragment) {
        this.orderListFragment = orderListFragment;
    }

    @Override
    public void onClick(View v) {
        orderListFragment.emptyBtnClick();
    }
}
