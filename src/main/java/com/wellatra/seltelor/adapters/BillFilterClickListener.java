/*
 * Forwards a click on a bill filter row to the adapter's callback, passing the row position fixed
 * when the listener was built and the clicked view.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

class BillFilterClickListener implements View.OnClickListener {
    final int position;
    final BillFilterAdapter adapter;

    BillFilterClickListener(BillFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The callback may be unset; the click is then ignored.
        if (this.adapter.iBillFilterCallBack != null) {
            adapter.iBillFilterCallBack.refreshBillList(this.position, view);
        }
    }
}
