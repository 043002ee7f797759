package com.wellatra.seltelor.home.message;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ContactsSearchResultActivity activity;

	DismissClickListener(ContactsSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isearch_dismiss();
	}
}
