/*
 * Pins or unpins a group chat locally, with no server call. It updates the top flag in the group
 * settings, creating a settings row when none was updated. It then updates the refresh-message
 * row.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupSettingOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupSetting;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.task.ITask;

public class UpdateTopTask extends ITask{
	private ChatGroup chatGroup;
	private boolean isChecked;
	public UpdateTopTask(int taskHandleResponse,ChatGroup chatGroup,boolean isChecked) {
		super(taskHandleResponse);
		this.chatGroup = chatGroup;
		this.isChecked = isChecked;
	}

	@Override
	public MSG doTask() {
		if(chatGroup == null)
		{
			return new MSG(false, "参数异常").setIsCallSuperRefreshUI(false);
		}
		else
		{
			ChatGroupSettingOperation operation = new ChatGroupSettingOperation();
			RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
			// Passes isChecked as the top flag and null for do-not-disturb, which is the reverse
			// of UpdateAlertMessageTask's call. A result of 0 means no row was updated.
			if(operation.saveMsgNotDisAndTopByUserId(chatGroup.getEasemobId(),isChecked,null) == 0)
			{
				ChatGroupSetting setting = new ChatGroupSetting();
				setting.setGroupId(chatGroup.getGroupId());
				setting.setEasemobId(chatGroup.getEasemobId());
				// The top flag is stored as "1" or "0", unlike troubleFree, which stores "true" or
				// "false".
				setting.setTop(isChecked ? "1" : "0");
				setting.setOnlineWid(GlobalHolder.getHolder().getUser().wid);
				operation.addOrUpdateObj(setting);
			}
			refreshMessageOperation.saveTopByUserId(chatGroup.getEasemobId(), isChecked);
			return new MSG(true, "更新成功");
		}
	}

}
