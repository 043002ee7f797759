package com.wellatra.indiana.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * InputFilter that caps how many characters can follow the first '.' in the current text.
 */
public class NumDecimalInputFilter implements InputFilter {

	private int decimalDigits = 1;

	public NumDecimalInputFilter(int decimalDigits) {
		this.decimalDigits = decimalDigits;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		CharSequence result = null;

		if (!"".equals(source.toString())) {
			String str = dest.toString();
			
			// Only input that goes after the '.' of the existing text (dest) is checked. Text with no
			// '.' is never limited.
			String[] splitArray = str.split("\\.");
			
			if (str.contains(".") && dstart > str.indexOf('.')) {
				String dValue = splitArray.length > 1 ? splitArray[1] : "";
				// For example, with decimalDigits 2 and dest "1.23", diff is 2 + 1 - 0 - 2 = 1, so
				// one character is cut from the end of source.
				int diff = dValue.length() + (end - start) - (dend - dstart) - decimalDigits;
				
				if (diff > 0) {
					return source.subSequence(start, Math.max(start, end - diff));
				}
			}
		}
		return result;
	}
}
