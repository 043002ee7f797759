/*
 * Handles taps on the cashier list. An item tap opens EditCashierActivity with the cashier at that
 * adapter position. A delete tap shows a cancel/confirm dialog, and its
 * CashierDeleteDialogListener does the removal.
 */
package com.wellatra.seltelor.module.v4;

import android.support.v7.widget.RecyclerView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.module.v4.adapter.CashierAdapter;
import com.wellatra.seltelor.utils.D;

class CashierManageAdapterListener
implements CashierAdapter.OnClickListener {

    final CashierManageActivity activity;

    CashierManageAdapterListener(final CashierManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int i,
            long l) {
        EditCashierActivity.startActivity(activity, activity.adapter.getDataList().get(i));
    }

    @Override
    public void onDelete(int position) {
        // This listener is passed as the owner so the dialog listener can reach both the activity
        // and its adapter.
        D.show(activity, "", "是否删除该收银员",
                activity.getString(R.string.cancel),
                activity.getString(R.string.queding),
                new CashierDeleteDialogListener(this, position));
    }
}
