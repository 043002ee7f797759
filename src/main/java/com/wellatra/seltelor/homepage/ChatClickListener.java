package com.wellatra.seltelor.homepage;

import android.view.View;

class ChatClickListener implements View.OnClickListener {

	final PersonalHomeActivity activity;

	ChatClickListener(PersonalHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chatClick();
	}
}
