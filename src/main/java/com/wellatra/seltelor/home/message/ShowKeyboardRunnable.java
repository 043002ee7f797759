package com.wellatra.seltelor.home.message;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

	final MessageSearchActivity activity;

	ShowKeyboardRunnable(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
