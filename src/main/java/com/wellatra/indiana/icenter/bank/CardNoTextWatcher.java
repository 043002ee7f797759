/*
 * Groups the card number into blocks of four separated by spaces, then lets
 * IndAppendBankCardActivity update its next button.
 */
package com.wellatra.indiana.icenter.bank;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 银行卡号每4位空一格，并切换下一步按钮的状态
 */
class CardNoTextWatcher implements TextWatcher {
	final IndAppendBankCardActivity activity;

	CardNoTextWatcher(IndAppendBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Spaces are removed and the digits regrouped by four, so 123456789 becomes "1234 5678 9".
		String digits = s.toString().replace(" ", "");
		StringBuilder formatted = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				formatted.append(' ');
			}
			formatted.append(digits.charAt(i));
		}
		if (!formatted.toString().equals(s.toString())) {
			// Replacing the Editable calls this watcher again with the grouped text. That pass
			// matches and reaches switchNextBtnStatus, so the button is updated once per edit.
			s.replace(0, s.length(), formatted.toString());
			return;
		}
		activity.switchNextBtnStatus();
	}
}
