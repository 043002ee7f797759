package com.wellatra.seltelor.easemob.group;

/**
 * Runs the search for the keyword typed last, once typing has paused.
 */
class SearchSimilarRunnable implements Runnable {

	final GroupMessageSearchActivity activity;
	private String keyword;

	SearchSimilarRunnable(GroupMessageSearchActivity activity) {
		this.activity = activity;
	}

	SearchSimilarRunnable withKeyword(String keyword) {
		// One reused instance: setting a new keyword before it runs replaces the old one.
		this.keyword = keyword;
		return this;
	}

	@Override
	public void run() {
		activity.requestSearchMessage(keyword, false);
	}
}
