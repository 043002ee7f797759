package com.wellatra.seltelor.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 *@ClassName NumDecimalInputFilter
 *@Desc 控制小数点后位数
 */
public class NumDecimalInputFilter implements InputFilter {
	
	private int decimalDigits = 1;//小数点后保留个数
	public NumDecimalInputFilter(int decimalDigits){
		this.decimalDigits = decimalDigits;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend) {
		CharSequence result = null;
		// An empty source is a deletion, and it passes through unchanged.
		if (!"".equals(source.toString())) {
			
			String dists = dest.toString();
			if (dists.contains(".") && source.toString().contains(".")) {
				// Rejects a second decimal point.
				result = "";
			} else {
				// 限制输入"."后面小数的位数
				String[] s = dists.split("\\.");
				if (dists.contains(".") && dstart > dists.indexOf('.')) {

					// Counts how many of the new characters would go past the limit; for example,
					// with 2 digits and dest "1.23", temp = 2 + 1 - 0 - 2 = 1, so one character "4"
					// is trimmed to "". Only edits after the decimal point are checked.
					int temp = (s.length > 1 ? s[1].length() : 0) + (end - start) - (dend - dstart) - decimalDigits;
					if (temp > 0) {
						result = source.subSequence(start, Math.max(start, end - temp));
					}
				}
			}
		}
		// null tells the framework to accept the source unchanged.
		return result;
	}
	
}
