/*
 * Stores the tapped row's position as the selection in the chooser's adapter. It then calls
 * notifyDataSetChanged so every visible row, including the previously selected one, redraws.
 */
package com.wellatra.indiana.icenter.settings;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一张银行卡
 */
class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final PasswordForgetChooseActivity activity;

    BankCardItemClickListener(PasswordForgetChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.setSelectedPosition(position);
        activity.adapter.notifyDataSetChanged();
    }
}
