package com.wellatra.seltelor.easemob.group;

/**
 * Closes the group lookup screen once the group chat has opened.
 */
class FinishRunnable implements Runnable {

	final GetChatGroupActivity activity;

	FinishRunnable(GetChatGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only finishes the screen; the timing is set by whoever runs this.
		activity.finish();
	}
}
