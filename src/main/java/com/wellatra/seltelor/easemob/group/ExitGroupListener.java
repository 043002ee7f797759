/*
 * Only the confirm item asks the activity to quit the group; any other index, the prompt row
 * included, is ignored.
 */
package com.wellatra.seltelor.easemob.group;

import com.wellatra.seltelor.utils.IosAlertDialog;

/**
 * 退出群: 第0项是提示文字, 第1项"确定"退出
 */
class ExitGroupListener implements IosAlertDialog.onBtnClick {

	final ChatGroupDetailActivity activity;

	ExitGroupListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int index) {
		if (index == 1) {
			activity.requestQuitGroup();
		}
	}
}
