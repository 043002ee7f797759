/*
 * Handles the blacklist confirm sheet: index 1 sets the viewed user's blacklist flag to "1" and
 * writes that user to the local contacts store; any other index does nothing.
 */
package com.wellatra.seltelor.easemob.group;

import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.utils.IosAlertDialog;

/**
 * 加入黑名单确认: 第1项"确定"把对方记入黑名单
 */
class AddBlacklistConfirmListener implements IosAlertDialog.onBtnClick {

	final PersonalSettingActivity activity;

	AddBlacklistConfirmListener(PersonalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int index) {
		if (index == 1) {
			activity.userinfo.setIsBlackList("1");
			new ContactsOperation().addOrUpdateContactsObjectV3(activity.userinfo);
		}
	}
}
