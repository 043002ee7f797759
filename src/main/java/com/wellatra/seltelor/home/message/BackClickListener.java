package com.wellatra.seltelor.home.message;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	MessageSearchActivity messageSearchActivity;
	ChatMessageSearchActivity chatMessageSearchActivity;
	ContactsSearchActivity contactsSearchActivity;

	BackClickListener(MessageSearchActivity activity) {
		this.messageSearchActivity = activity;
	}

	BackClickListener(ChatMessageSearchActivity activity) {
		this.chatMessageSearchActivity = activity;
	}

	BackClickListener(ContactsSearchActivity activity) {
		this.contactsSearchActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (messageSearchActivity != null) {
			messageSearchActivity.isearch_dismiss();
		} else if (chatMessageSearchActivity != null) {
			chatMessageSearchActivity.isearch_back();
		} else {
			contactsSearchActivity.backClick(v);
		}
	}
}
