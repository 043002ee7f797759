/*
 * Runnable that calls dismissProgressDialog on the held activity when it runs.
 */
package com.wellatra.seltelor.shopmamager.settings;

class DismissProgressRunnable implements Runnable {
	final ShopManagerQRCodeActivity activity;

	DismissProgressRunnable(ShopManagerQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissProgressDialog();
	}
}
