/*
 * Recomputes IndAppendBankCardActivity's next-button status on each checkbox change; the activity
 * gets no checked value from here.
 */
package com.wellatra.indiana.icenter.bank;

import android.widget.CompoundButton;

/**
 * 勾选服务协议后才能下一步
 */
class Step3TermCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final IndAppendBankCardActivity activity;

	Step3TermCheckedListener(IndAppendBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.switchNextBtnStatus();
	}
}
