/*
 * Forwards a delete icon tap to onDelete with the captured position, but only when the adapter's
 * listener is a CashierAdapter.OnClickListener. Otherwise the tap is ignored.
 */
package com.wellatra.seltelor.module.v4.adapter;

import android.view.View;

class CashierDeleteListener implements View.OnClickListener {

    final CashierAdapter adapter;
    final int position;

    CashierDeleteListener (CashierAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.onItemClickListener != null && adapter.onItemClickListener instanceof CashierAdapter.OnClickListener) {
            ((CashierAdapter.OnClickListener) adapter.onItemClickListener).onDelete(position);
        }
    }
}
