/*
 * Text watcher for a QuantityView2: after every edit it moves the cursor to the end of the text,
 * then passes the whole new text to the view's onTextWatcherListener if one is set.
 */
package com.wellatra.seltelor.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class QuantityView2TextWatcher implements TextWatcher {
	final QuantityView2 view;

	QuantityView2TextWatcher(QuantityView2 view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		Selection.setSelection(s, s.length());
		if (view.onTextWatcherListener != null) {
			view.onTextWatcherListener.afterTextChanged(s.toString());
		}
	}
}
