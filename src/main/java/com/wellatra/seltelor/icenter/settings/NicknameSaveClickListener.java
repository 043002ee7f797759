/*
 * Save-button handler that passes the nickname field's text to the activity's save routine.
 */
package com.wellatra.seltelor.icenter.settings;

import android.view.View;

class NicknameSaveClickListener implements View.OnClickListener{

	final NicknameActivity activity;
	NicknameSaveClickListener(NicknameActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Blank or whitespace-only text is ignored, yet the untrimmed text is what gets saved.
		if (activity.et_nickname.getText().toString().trim().length() > 0) {
			activity.doSave(activity.et_nickname.getText().toString());
		}
	}
}
