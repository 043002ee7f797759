/*
 * Finishes saving a QR image: on the UI thread it closes the progress dialog, shows qrcodeLinLay
 * and toasts success or failure.
 */
package com.wellatra.seltelor.module.menghead.activity;

import android.view.View;

import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.ToastUtil;

class SaveImgCallback implements ImageUtils.BitmapDelegate {

	final MengHeadQRCodeActivity activity;

	SaveImgCallback(MengHeadQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final boolean isSuccess) {
		// runOnUiThread lets this callback touch views whatever thread calls it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.dismissProgressDialog();
				activity.qrcodeLinLay.setVisibility(View.VISIBLE);
				ToastUtil.show(activity, isSuccess ? "图片成功保存到相册" : "图片保存失败");
			}
		});
	}
}
