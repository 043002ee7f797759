package com.wellatra.seltelor.icenter;

import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.entities.WithdrawalsCFG;

/**
 * One withdrawal channel row: its config, its view and the text showing its state.
 */
class WithdrawCfgViewObj {

    /**
     * Fields are final, so a changed config or view needs a new object.
     */
    final WithdrawalsCFG cfg;
    final View itemView;
    final TextView descTxtView;

    WithdrawCfgViewObj(BindBankCardActivity activity, WithdrawalsCFG cfg, View itemView, TextView descTxtView) {
        this.cfg = cfg;
        this.itemView = itemView;
        this.descTxtView = descTxtView;
    }
}
