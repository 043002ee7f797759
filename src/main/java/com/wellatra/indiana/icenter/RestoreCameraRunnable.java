/*
 * Runnable that calls restoreLocationAnim, the same call CameraDragTouchListener makes when a drag
 * ends.
 */
package com.wellatra.indiana.icenter;

class RestoreCameraRunnable implements Runnable {
	final IndAlbumsActivity activity;

	RestoreCameraRunnable(IndAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.restoreLocationAnim();
	}
}
