/*
 * Swaps the system keyboard for the custom numeric keyboard while the watched field has focus.
 */
package com.wellatra.indiana.icenter.address;

import android.view.View;

import com.wellatra.indiana.utils.InputMethodUtil;

/**
 * 身份证输入框获得焦点时收起系统键盘、显示数字键盘，失去焦点时收起数字键盘
 */
class FocusChangeListener implements View.OnFocusChangeListener {
	final IndianaCreateAddressActivity activity;

	FocusChangeListener(IndianaCreateAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			InputMethodUtil.hiddenSoftInput(activity);
			activity.flKeybord.setVisibility(View.VISIBLE);
			activity.customKeyBoardView.setVisibility(View.VISIBLE);
		} else {
			// On losing focus only the container is hidden; customKeyBoardView keeps the
			// visibility it was given on focus.
			activity.flKeybord.setVisibility(View.GONE);
		}
	}
}
