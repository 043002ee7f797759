/*
 * Save-button handler that passes the self-introduction message text to the activity's save
 * routine.
 */
package com.wellatra.seltelor.icenter.settings;

import android.view.View;

class SelfIntroduceSaveClickListener implements View.OnClickListener{
	final SelfIntroduceActivity activity;
	SelfIntroduceSaveClickListener(SelfIntroduceActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Unlike the nickname save, the text is not trimmed, so whitespace-only input is still
		// saved.
		if (activity.et_message.getText().toString().length() > 0) {
			activity.doSave(activity.et_message.getText().toString());
		}
	}
}
