/*
 * Runs AlbumsActivity.restoreLocationAnim when executed, so the call can be passed anywhere that
 * takes a Runnable.
 */
package com.wellatra.seltelor.market;

class RestoreLocationRunnable implements Runnable {
    final AlbumsActivity activity;

    RestoreLocationRunnable(AlbumsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.restoreLocationAnim();
	}
}
