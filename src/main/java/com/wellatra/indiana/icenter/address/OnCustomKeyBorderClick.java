/*
 * Same key handling as KeyBoardListener, but bound only to an EditText: delete removes the last
 * character if there is one, and any other key appends its value at the end.
 */
package com.wellatra.indiana.icenter.address;

import android.widget.EditText;

import com.wellatra.indiana.view.CustomKeyBoardView$ClickKeyBoardListener;

/**
 * 数字键盘输入身份证号
 */
class OnCustomKeyBorderClick implements CustomKeyBoardView$ClickKeyBoardListener {
	final EditText editText;

	OnCustomKeyBorderClick(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void changeVaule(String value, boolean isDelete) {
		if (isDelete) {
			if (editText.length() > 0) {
				editText.getText().delete(editText.length() - 1, editText.length());
			}
		} else {
			editText.append(value);
		}
	}
}
