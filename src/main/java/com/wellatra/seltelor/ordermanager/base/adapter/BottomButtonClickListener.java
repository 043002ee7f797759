/*
 * Click listener for one bottom button of an order row. It keeps the adapter, the button, the row
 * position and a progress bar, and forwards a click to adapter.bottomClick with those values.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.wellatra.seltelor.utils.Util;

class BottomButtonClickListener implements View.OnClickListener {

    final BaseOrderListAdapter adapter;
    final BaseOrderListAdapter.BottomButton button;
    final int position;
    final ProgressBar progressBar;

    BottomButtonClickListener(BaseOrderListAdapter adapter, BaseOrderListAdapter.BottomButton button, int position, ProgressBar progressBar) {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {

        // Buttons whose action is empty ignore taps.
        if (!Util.isEmpty(button.action)) {
            adapter.bottomClick(button, position, progressBar);
        }

    }
}
