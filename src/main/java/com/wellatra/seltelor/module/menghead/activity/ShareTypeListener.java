/*
 * Maps the choice made in the QR share dialog to an activity action: one of two share methods, or
 * saving the image.
 */
package com.wellatra.seltelor.module.menghead.activity;

import com.wellatra.seltelor.view.MyQRCodeShareDialog;

class ShareTypeListener implements MyQRCodeShareDialog.OnShareTypeListener {

	final MengHeadQRCodeActivity activity;

	ShareTypeListener(MengHeadQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void shareClick(MyQRCodeShareDialog.ShareType type) {
		// The dialog closes first for every type, including a type not matched below, which then
		// does nothing else.
		activity.dialog.dismiss();
		if (type == MyQRCodeShareDialog.ShareType.WEIXIN_FRIND_TYPE) {
			activity.shareWeiXin();
		} else if (type == MyQRCodeShareDialog.ShareType.WEIXIN_CIRCLE_TYPE) {
			activity.shareFriendCircle();
		} else if (type == MyQRCodeShareDialog.ShareType.SAVE_TYPE) {
			activity.saveImg();
		}
	}
}
