package com.wellatra.seltelor.homepage;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final PersonalHomeActivity activity;

	BackClickListener(PersonalHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
