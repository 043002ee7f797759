package com.wellatra.seltelor.home.message;

import android.text.Editable;
import android.text.TextWatcher;

class TextChangeWatcher implements TextWatcher {

	final ChatMessageSearchActivity activity;

	TextChangeWatcher(ChatMessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.searchEdit.removeCallbacks(activity.searchSimilarRunnable);
		activity.searchEdit.postDelayed(activity.searchSimilarRunnable, 300);
	}
}
