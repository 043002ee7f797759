package com.wellatra.indiana.icenter;

class q implements Runnable {
	final IndAlbumsActivity activity;

	q(IndAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.restoreLocationAnim();
	}
}
