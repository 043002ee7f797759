package com.wellatra.seltelor.shopmamager.settings;

import com.wellatra.seltelor.utils.ImageUtils;

/**
 * Closes the progress dialog once the QR card has been saved to the album.
 */
class SaveBitmapListener implements ImageUtils.onSaveBitmapListener {
	final ShopManagerQRCodeActivity activity;

	SaveBitmapListener(ShopManagerQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSaveBitmap() {
		activity.dismissProgressDialog();
	}
}
