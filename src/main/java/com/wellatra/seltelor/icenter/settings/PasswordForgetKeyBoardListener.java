/*
 * Feeds key presses from the custom on-screen keyboard into the password-recovery screen's input
 * field, appending a character or removing the last one.
 */
package com.wellatra.seltelor.icenter.settings;

import com.wellatra.seltelor.view.CustomKeyBoardView;

class PasswordForgetKeyBoardListener implements CustomKeyBoardView.ClickKeyBoardListener {

	final PasswordForgetActivity activity;

	PasswordForgetKeyBoardListener(PasswordForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void changeVaule(String value, boolean delete) {
		
		// Key presses are dropped while no field is bound.
		if (activity.idEditTxt != null) {
			if (delete) {
				// Delete on an empty field does nothing; otherwise the range from length minus one
				// to length removes exactly one character.
				if (activity.idEditTxt.length() > 0) {
					activity.idEditTxt.getText().delete(activity.idEditTxt.length() - 1, activity.idEditTxt.length());
				}
			} else {
				activity.idEditTxt.append(value);
			}
		}
	}

}
