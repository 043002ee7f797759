/*
 * While the custom ID keyboard is showing, hides it on a touch of the scroll area and clears the
 * ID field's focus along with it.
 */
package com.wellatra.indiana.icenter.address;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动页面时收起身份证数字键盘
 */
class ScrollTouchListener implements View.OnTouchListener {
	final IndianaCreateAddressActivity activity;

	ScrollTouchListener(IndianaCreateAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.flKeybord.getVisibility() == View.VISIBLE) {
			activity.personalIdEditText.clearFocus();
			activity.flKeybord.setVisibility(View.GONE);
		}
		// Returning false leaves the touch to the view, so scrolling still works.
		return false;
	}
}
