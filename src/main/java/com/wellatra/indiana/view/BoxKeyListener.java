/*
 * Input filter for the split-box field that accepts only the ten ASCII digits. When the owner
 * disables the system keyboard, it reports no input type, so input methods treat the field as not
 * editable.
 */
package com.wellatra.indiana.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

final class BoxKeyListener extends NumberKeyListener {
	final SplitBoxEditText owner;

	BoxKeyListener(SplitBoxEditText owner) {
		this.owner = owner;
	}

	@Override
	public int getInputType() {
		return owner.isDisableSystemKeyboard() ? InputType.TYPE_NULL : InputType.TYPE_CLASS_NUMBER;
	}

	@Override
	protected char[] getAcceptedChars() {
		return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
	}
}
