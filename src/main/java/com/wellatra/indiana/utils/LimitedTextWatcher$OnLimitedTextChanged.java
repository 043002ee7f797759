package com.wellatra.indiana.utils;

public interface LimitedTextWatcher$OnLimitedTextChanged {
	/**
	 * <p>
	 * 文本改变时的回调接口
	 * </p>
	 * 
	 * @param str
	 */
	void onTextChanged(String str);
}
