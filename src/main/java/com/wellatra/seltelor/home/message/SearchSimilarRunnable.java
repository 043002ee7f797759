package com.wellatra.seltelor.home.message;

/**
 * Runs the search for the text the box holds once typing has paused.
 */
class SearchSimilarRunnable implements Runnable {

	MessageSearchActivity messageSearchActivity;
	ChatMessageSearchActivity chatMessageSearchActivity;

	SearchSimilarRunnable(MessageSearchActivity activity) {
		this.messageSearchActivity = activity;
	}

	SearchSimilarRunnable(ChatMessageSearchActivity activity) {
		this.chatMessageSearchActivity = activity;
	}

	@Override
	public void run() {
		if (messageSearchActivity != null) {
			messageSearchActivity.requestSearchMessage(messageSearchActivity.searchEdit.getText().toString().trim());
		} else {
			chatMessageSearchActivity.requestSearchMessage(chatMessageSearchActivity.searchEdit.getText().toString().trim());
		}
	}
}
