/*
 * Applies a custom keyboard key to the given EditText: delete removes the last character, and any
 * other key appends its value.
 */
package com.wellatra.indiana.icenter.address;

import android.widget.EditText;

import com.wellatra.indiana.view.CustomKeyBoardView$ClickKeyBoardListener;

/**
 * 数字键盘输入身份证号
 */
class KeyBoardListener implements CustomKeyBoardView$ClickKeyBoardListener {
	final IndianaCreateAddressActivity activity;
	final EditText editText;

	KeyBoardListener(IndianaCreateAddressActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void changeVaule(String value, boolean isDelete) {
		if (isDelete) {
			// Edits always happen at the end of the text, whatever the cursor position, and a
			// delete on empty text is ignored.
			if (editText.length() > 0) {
				editText.getText().delete(editText.length() - 1, editText.length());
			}
		} else {
			editText.append(value);
		}
	}
}
