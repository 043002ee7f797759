/*
 * Persists the pin-to-top switch for a supplier chat: each toggle writes the new on/off state
 * through the activity's message-list operation, keyed by the supplier's IM id.
 */
package com.wellatra.seltelor.easemob;

import com.wellatra.seltelor.view.SwitchButton;

/**
 * 置顶聊天: 按供货商imucId保存置顶状态
 */
class ChatTopCheckedListener implements SwitchButton.OnCheckedChangeListener {

	final SingleChatSupplerDetailInfoActivity activity;

	ChatTopCheckedListener(SingleChatSupplerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(boolean isChecked) {
		activity.refreshMessageOperation.saveTopSupplyByUserId(activity.refreshMessageObject.getSupplierImucId(), isChecked);
	}
}
