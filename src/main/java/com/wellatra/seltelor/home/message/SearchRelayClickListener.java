package com.wellatra.seltelor.home.message;

import android.view.View;

class SearchRelayClickListener implements View.OnClickListener {

	final ContactsSearchActivity activity;

	SearchRelayClickListener(ContactsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchRelay();
	}
}
