/*
 * Switches message alerts for the current user in a group. It first updates the remote setting
 * through EasemobRestUsage. Only if the callback left no error text does it store the
 * do-not-disturb flag in the local group settings and in the refresh-message data.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupSettingOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupSetting;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseBaseObj;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

public class UpdateAlertMessageTask extends ITask{
	private ChatGroup chatGroup;
	private boolean isMsgNotDis;
	public UpdateAlertMessageTask(int taskHandleResponse,ChatGroup chatGroup,boolean isMsgNotDis) {
		super(taskHandleResponse);
		this.chatGroup = chatGroup;
		this.isMsgNotDis = isMsgNotDis;
	}

	@Override
	public MSG doTask() {
		if(chatGroup == null)
		{
			return new MSG(false, "参数异常").setIsCallSuperRefreshUI(false);
		}
		else
		{
			// This one-slot array lets the callback hand an error string back to this synchronous
			// method. An empty slot means the remote call succeeded.
			String[] error = new String[1];
			// The remote flag is the inverse of isMsgNotDis: do-not-disturb true sends alerts
			// false.
			EasemobRestUsage.updateUserMsgAlertSync(context,
					chatGroup.getGroupId(), EasemobHolder.getInstance()
					.getImucUid()
					, !isMsgNotDis, new UpdateAlertMessageCallback(this, null,
							ResponseBaseObj.class,error).setCallIM(true));
			if (!(Util.isEmpty(error[0]))) {
				return new MSG(false, error[0]);
			}
			else
			{
				
				ChatGroupSettingOperation operation = new ChatGroupSettingOperation();
				RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
				// A result of 0 is treated as no settings row having been updated. In that case a
				// new ChatGroupSetting is built with troubleFree as "true" or "false" and the
				// online user's wid, then saved.
				if(operation.saveMsgNotDisAndTopByUserId(chatGroup.getEasemobId(), null, isMsgNotDis) == 0)
				{
					ChatGroupSetting setting = new ChatGroupSetting();
					setting.setGroupId(chatGroup.getGroupId());
					setting.setEasemobId(chatGroup.getEasemobId());
					setting.setTroubleFree(Boolean.toString(isMsgNotDis));
					setting.setOnlineWid(GlobalHolder.getHolder().getUser().wid);
					operation.addOrUpdateObj(setting);
				}
				// The refresh-message row is updated whether or not a settings row was created.
				refreshMessageOperation.saveMsgNotDisByUserId(chatGroup.getEasemobId(), isMsgNotDis);
				return new MSG(true, "更新成功");
			}
		}
	}

}
