/*
 * Debounces the pinned-chat switch: each toggle restarts a 300 ms timer, so only the state after
 * the last toggle in a quick burst gets saved.
 */
package com.wellatra.seltelor.easemob.group;

import com.wellatra.seltelor.view.SwitchButton;

/**
 * 置顶聊天: 快速连续切换时只保存最后的状态
 */
class TopCheckedListener implements SwitchButton.OnCheckedChangeListener {

	final ChatGroupDetailActivity activity;

	TopCheckedListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(boolean isChecked) {
		// Removing the pending save first is what collapses the burst; toggles 100 ms apart post a
		// single save, 300 ms after the final toggle.
		activity.topChatSwitchBtn.removeCallbacks(activity.saveTopRunnable);
		activity.topChatSwitchBtn.postDelayed(activity.saveTopRunnable, 300);
	}
}
