/*
 * Confirms a single-wheel pick. When a listener is set, it receives the adapter, the wheel's
 * current index and the item at that index. The dialog closes in both cases.
 */
package com.wellatra.indiana.utils;

import android.view.View;

class SelectWheelOkClickListener implements View.OnClickListener {
    final SelectWheelViewDialog dialog;

    SelectWheelOkClickListener(SelectWheelViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.onSelectWheelListener != null) {
            int i = dialog.selectWheelView.getCurrentItem();
            dialog.onSelectWheelListener.ok(dialog.wheelAdapter, i, dialog.wheelAdapter.getItem(i));
        }
        dialog.dismissDialog();
    }
}
