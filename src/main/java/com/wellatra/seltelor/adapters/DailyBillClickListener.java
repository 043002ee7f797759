/*
 * Opens the detail screen for the one bill bound to this row, using its bill type and order
 * number.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.Bill;
import com.wellatra.seltelor.fortune.BillDetailActivity;

class DailyBillClickListener implements View.OnClickListener {
    final DailyBillsAdapter.BillViewHolder holder;
    final Bill bill;

    DailyBillClickListener(DailyBillsAdapter.BillViewHolder holder, Bill bill) {
        this.holder = holder;
        this.bill = bill;
    }

    @Override
    public void onClick(View view) {
        // The row view's context is used to start the activity, so no separate context reference
        // is kept.
        BillDetailActivity.startActivity(holder.itemView.getContext(),
                bill.getBill_type(), bill.getOrder_no());
    }
}
