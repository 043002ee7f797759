/*
 * Feeds custom keyboard keys into the card number field: delete drops the last character, and
 * other keys append.
 */
package com.wellatra.indiana.icenter.bank;

import android.widget.EditText;

import com.wellatra.indiana.view.CustomKeyBoardView$ClickKeyBoardListener;

/**
 * 数字键盘输入银行卡号
 */
class CardNoKeyBoardListener implements CustomKeyBoardView$ClickKeyBoardListener {
	final IndAppendBankCardActivity activity;
	final EditText editText;

	CardNoKeyBoardListener(IndAppendBankCardActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void changeVaule(String value, boolean isDelete) {
		if (isDelete) {
			// If CardNoTextWatcher watches the same field, each edit is regrouped. For example,
			// deleting 5 from "1234 5" leaves a trailing space, which it trims to "1234".
			if (editText.length() > 0) {
				editText.getText().delete(editText.length() - 1, editText.length());
			}
		} else {
			editText.append(value);
		}
	}
}
