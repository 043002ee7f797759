/*
 * Persists the global voice switch. Each toggle is written through GlobalSimpleDB under the
 * current cashier's id, which is the same key CashierVoiceSetActivity reads when it opens.
 */
package com.wellatra.seltelor.module.v5;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.database.GlobalSimpleDB;

class CashierVoiceSwitchListener implements SwitchButton.OnCheckedChangeListener{

    final CashierVoiceSetActivity activity;

    CashierVoiceSwitchListener(CashierVoiceSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        GlobalSimpleDB.voiceStateRole(activity,activity.user.cashierId,isChecked);
    }
}
