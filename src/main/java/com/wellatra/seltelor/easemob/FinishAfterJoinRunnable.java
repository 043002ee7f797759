package com.wellatra.seltelor.easemob;

/**
 * Closes the transit screen once the group chat has opened.
 */
class FinishAfterJoinRunnable implements Runnable {

	final ConsultGroupTransitActivity activity;

	FinishAfterJoinRunnable(ConsultGroupTransitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only finishes the screen; the timing is set by whoever runs this.
		activity.finish();
	}
}
