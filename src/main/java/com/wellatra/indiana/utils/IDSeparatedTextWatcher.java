/*
 * Reformats an EditText's text by inserting spaces at fixed positions while the user types.
 * beforeTextChanged counts the spaces in the old text and clears the buffer, and onTextChanged
 * copies the new text into the buffer. When the new text is longer than 3 characters,
 * afterTextChanged strips all spaces, inserts new ones, moves the cursor past the added spaces and
 * sets the text back. If the watcher is attached to this same EditText, that setText fires it
 * again, and the isChanged toggle makes the nested pass skip the reformatting.
 */
package com.wellatra.indiana.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class IDSeparatedTextWatcher implements TextWatcher {
	private EditText editText;

	public IDSeparatedTextWatcher(EditText et) {
		editText = et;
	}

	int beforeTextLength = 0;
	int onTextLength = 0;
	boolean isChanged = false;

	int location = 0;// 记录光标的位置
	private char[] tempChar;
	private StringBuffer buffer = new StringBuffer();
	int konggeNumberB = 0;// 统计字符串中空格的数量

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		onTextLength = s.length();
		buffer.append(s.toString());
		// isChanged flips on each call with text longer than 3, so the nested call caused by
		// setText turns it back off.
		if (onTextLength > 3) {
			if (isChanged == false) {
				isChanged = true;
			} else {
				isChanged = false;
			}
		} else {
			isChanged = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		beforeTextLength = s.length();
		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}
		if(konggeNumberB!= 0){
			konggeNumberB = 0;
		}
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				konggeNumberB++;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (isChanged) {
			location = editText.getSelectionEnd();
			int index = 0;

			// Spaces are stripped first, so digits the user typed or deleted shift into the right
			// groups.
			while (index < buffer.length()) {
				if (buffer.charAt(index) == ' ') {
					buffer.deleteCharAt(index);
				} else {
					index++;
				}
			}

			index = 0;
			int konggeNumberC = 0;
			while (index < buffer.length()) {
				// Spaces end up at string positions 3, 7, 12, 17 and 22, giving groups of 3, 3, 4,
				// 4 and 4 characters; for example, "1234567" becomes "123 456 7".
				if (index == 3 ||index == 7 || index == 12 || index == 17 || index == 22) {
					buffer.insert(index, ' ');
					konggeNumberC++;
				}
				index++;
			}

			// The cursor moves right by the number of spaces gained and is then clamped to the
			// text bounds; it is never moved left when spaces are lost.
			if (konggeNumberC > konggeNumberB) {
				location += (konggeNumberC - konggeNumberB);
			}

			tempChar = new char[buffer.length()];
			buffer.getChars(0, buffer.length(), tempChar, 0);
			String str = buffer.toString();
			if (location > str.length()) {
				location = str.length();
			} else if (location < 0) {
				location = 0;
			}

			editText.setText(str);
			Editable etable = editText.getText();
			Selection.setSelection(etable, location);
			isChanged = false;
		}

	}

}
