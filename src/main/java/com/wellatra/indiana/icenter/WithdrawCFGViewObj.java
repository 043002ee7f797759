/*
 * Plain holder that pairs one WithdrawalsCFG with its item view and its selected-marker text view.
 * The fields are not final, so they can be reassigned.
 */
package com.wellatra.indiana.icenter;

import android.view.View;
import android.widget.TextView;

import com.wellatra.indiana.entities.WithdrawalsCFG;

/**
 * 一种提现方式和它的视图
 */
class WithdrawCFGViewObj {
    final BindBankCardActivity activity;
    WithdrawalsCFG cfg;
    View itemView;
    TextView selectedTxtView;

    WithdrawCFGViewObj(BindBankCardActivity activity, WithdrawalsCFG cfg, View itemView, TextView selectedTxtView) {
        this.activity = activity;
        this.cfg = cfg;
        this.itemView = itemView;
        this.selectedTxtView = selectedTxtView;
    }
}
