/*
 * Changes whether group members may invite others. It sends the flag and the group's max-user
 * count to the server, and only writes the flag locally if no error was reported.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseBaseObj;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

public class UpdateForbidInviteTask extends ITask{

	private ChatGroup chatGroup;
	private boolean isAllowInvite;
	
	public UpdateForbidInviteTask(int taskHandleResponse,ChatGroup chatGroup,boolean isAllowInvite) {
		super(taskHandleResponse);
		this.chatGroup = chatGroup;
		this.isAllowInvite = isAllowInvite;
	}

	@Override
	public MSG doTask() {
		if (chatGroup == null)
		{
			return new MSG(false, "参数异常").setIsCallSuperRefreshUI(false);
		}
		else
		{
			
			// The callback fills this slot with an error text. A non-empty slot means the remote
			// update failed, and the local row is left untouched.
			String[] error = new String[1];
			
			EasemobRestUsage.updateForbiInviteSync(
					context, chatGroup.getGroupId(),
					chatGroup.getMaxusersInt()
					, isAllowInvite,new UpdateForbidInviteCallback(this, null,
							ResponseBaseObj.class,error).setCallIM(true));
			
			if (!(Util.isEmpty(error[0]))) {
				return new MSG(false, error[0]);
			} else {
				// The flag is stored as "true" or "false". Fewer than one updated row is reported
				// as a failure, even though the remote change already succeeded.
				if(new ChatGroupOperation().updateForbidInvite(chatGroup.getEasemobId(), String.valueOf(isAllowInvite)) < 1)
					return new MSG(false, "更新失败");
				else
					return new MSG(true, "更新成功");
			}
		}
	}

}
