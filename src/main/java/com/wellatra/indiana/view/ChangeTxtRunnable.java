/*
 * Copies the hidden edit text into the visible boxes: box i shows the i-th character, or
 * PASSWORD_CHARACTER in password mode. Each box's background is then refreshed, and the owner's
 * listener is told the text changed.
 */
package com.wellatra.indiana.view;

import android.view.View;
import android.widget.TextView;

final class ChangeTxtRunnable implements Runnable {
	final SplitBoxEditText owner;

	ChangeTxtRunnable(SplitBoxEditText owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.hiddenEditText == null) {
			return;
		}
		String currentTxt = owner.hiddenEditText.getText().toString();
		for (int pos = 0; pos < owner.boxCount; pos++) {
			// null clears the box, so text "12" with four boxes shows "1", "2" and two empty
			// boxes.
			String text = null;
			if (pos < currentTxt.length()) {
				text = String.valueOf(currentTxt.charAt(pos));
				if (owner.isPassWord) {
					text = owner.PASSWORD_CHARACTER;
				}
			}
			// getChildAt returns null past the last child, so extra positions, and children that
			// are not TextViews, are skipped.
			View childView = owner.boxLinearLayout.getChildAt(pos);
			if (childView instanceof TextView) {
				TextView childTv = (TextView) childView;
				childTv.setText(text);
				owner.processBackground(childTv);
			}
		}
		if (owner.onTextWatcherListener != null) {
			owner.onTextWatcherListener.afterTextChanged(owner.getText());
		}
	}
}
