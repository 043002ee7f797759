package com.wellatra.seltelor.shopmamager.settings;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatra.seltelor.R;

/**
 * Keeps the character counter under the agent description in step with its text.
 */
class AgentContentTextWatcher implements TextWatcher {
    final ShopSettingAgentActivity activity;

    AgentContentTextWatcher(ShopSettingAgentActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        activity.num.setText(activity.getString(R.string.commissionagent_num, editable.toString().length() + ""));
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
