/*
 * Click handler that forwards a tap to the bank-card activity's replaceBankCardClick.
 */
package com.wellatra.seltelor.icenter;

import android.view.View;

class MyBankCardReplaceListener implements View.OnClickListener {
	final MyBankCardActivity activity;

	MyBankCardReplaceListener(MyBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.replaceBankCardClick();
	}
}
