/*
 * Handles the photo-source list on the settings screen: item 0 opens the local gallery, item 1 the
 * camera, and any index ends by dismissing the dialog.
 */
package com.wellatra.seltelor.icenter;

import android.content.DialogInterface;

import com.wellatra.seltelor.utils.ImageUtils;

class CenterSettingPhotoDialogListener implements DialogInterface.OnClickListener {
	final CenterSettingActivity activity;

	CenterSettingPhotoDialogListener(CenterSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// 从相册选取
			ImageUtils.openLocalImage(activity);
		} else if (which == 1) {
			// 从相机拍照
			ImageUtils.openCameraImage(activity);
		}
		dialog.dismiss();
	}

}
