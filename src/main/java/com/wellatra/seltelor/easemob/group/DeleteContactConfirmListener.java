/*
 * Only index 1 dismisses the sheet and sends the delete-friend request; other indexes do nothing
 * here.
 */
package com.wellatra.seltelor.easemob.group;

import com.wellatra.seltelor.utils.IosAlertDialog;

/**
 * 删除联系人确认: 第1项"删除联系人"删除好友
 */
class DeleteContactConfirmListener implements IosAlertDialog.onBtnClick {

	final PersonalSettingActivity activity;
	final IosAlertDialog dialog;

	DeleteContactConfirmListener(PersonalSettingActivity activity, IosAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(int index) {
		if (index == 1) {
			dialog.dismiss();
			activity.requestDelFriendContact();
		}
	}
}
