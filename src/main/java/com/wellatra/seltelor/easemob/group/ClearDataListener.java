/*
 * Handles the clear-group-history dialog: after dismissing, only the positive button with a loaded
 * group shows progress and runs a clear task for the group's Easemob id as a group relation; the
 * result comes back under CLEAR_CHAT_DATA_ID.
 */
package com.wellatra.seltelor.easemob.group;

import android.content.DialogInterface;

import com.wellatra.seltelor.easemob.task.ClearChatHistoryTask;
import com.wellatra.seltelor.entities.RefreshMessageObject;

/**
 * 确定清空群聊天记录: "确定"是右边按钮
 */
class ClearDataListener implements DialogInterface.OnClickListener {

	final ChatGroupDetailActivity activity;

	ClearDataListener(ChatGroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// With no group loaded there is no id to clear, so the tap is ignored.
		if (which == DialogInterface.BUTTON_POSITIVE && activity.chatGroup != null) {
			activity.showProgressDialog();
			activity.execuTask(new ClearChatHistoryTask(activity.CLEAR_CHAT_DATA_ID, activity.chatGroup.getEasemobId(), null,
					RefreshMessageObject.RELATION_TYPE_GROUP));
		}
	}
}
