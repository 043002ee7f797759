package com.wellatra.seltelor.easemob.group;

import android.view.ViewTreeObserver;

import com.wellatra.seltelor.utils.InputMethodUtil;

/**
 * Focuses the request message after the first layout, puts the cursor at its end and opens the
 * keyboard.
 */
class RequestMessageFocusListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RequestFriendDialog activity;

	RequestMessageFocusListener(RequestFriendDialog activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		// Removed first so later layouts do not refocus the field or reopen the keyboard. The
		// older method name is used, hence the suppression.
		activity.approveEditTxt.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.approveEditTxt.requestFocus();
		activity.approveEditTxt.setSelection(activity.approveEditTxt.getText().length());
		InputMethodUtil.showSoftInput(activity, activity.approveEditTxt);
	}
}
