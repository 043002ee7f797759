/*
 * Forwards a back button click, with the clicked view, to IndAppendBankCardActivity.backClick.
 */
package com.wellatra.indiana.icenter.bank;

import android.view.View;

/**
 * 返回上一步
 */
class BackBtnClickListener implements View.OnClickListener {
	final IndAppendBankCardActivity activity;

	BackBtnClickListener(IndAppendBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.backClick(v);
	}
}
