/*
 * Text watcher that, after each edit, reposts the owner's changeTxtRunnable to run on the next
 * looper pass. Any pending run is removed first, so several edits in one pass lead to a single
 * refresh of the boxes.
 */
package com.wellatra.indiana.view;

import android.text.Editable;
import android.text.TextWatcher;

final class BoxTextWatcher implements TextWatcher {
	final SplitBoxEditText owner;

	BoxTextWatcher(SplitBoxEditText owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.removeCallbacks(owner.changeTxtRunnable);
		owner.postDelayed(owner.changeTxtRunnable, 0);
	}
}
