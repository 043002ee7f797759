/*
 * Button handler for the sync-success dialog shown on the personal home screen.
 */
package com.wellatra.seltelor.homepage;

import android.content.DialogInterface;

import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;

/**
 * 商品管理 opens the goods list; 确定 only closes the dialog.
 */
class SyncSuccessCallback implements DialogInterface.OnClickListener {

	final PersonalHomeActivity activity;

	SyncSuccessCallback(PersonalHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed first so the dialog does not stay over the goods list; any button but the
		// negative one does nothing more.
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			GoodsManagerActivity.startActivity(activity);
		}
	}
}
