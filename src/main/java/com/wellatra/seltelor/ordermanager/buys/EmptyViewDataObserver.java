/*
 * Data set observer that makes the fragment re-evaluate its empty view each time the observed data
 * reports a change.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.database.DataSetObserver;

class EmptyViewDataObserver extends DataSetObserver {
    final BuyerOrderListFragment fragment;

    EmptyViewDataObserver(BuyerOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.switchEmptyView();
    }
}
