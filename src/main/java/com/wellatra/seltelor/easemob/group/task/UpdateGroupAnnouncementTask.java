/*
 * Sets a group's announcement on the server, then saves it locally together with the last-update
 * time taken from the server's reply.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

public class UpdateGroupAnnouncementTask extends ITask{

	private ChatGroup chatGroup;
	private String announcement;
	/**
	 * This package-visible field is only read in this class, after the remote call. The callback
	 * is given this task, and the method treats a null value here as failure.
	 */
	ChatGroup mResultChatGroup;
	public UpdateGroupAnnouncementTask(int taskHandleResponse,ChatGroup chatGroup,String announcement) {
		super(taskHandleResponse);
		this.chatGroup = chatGroup;
		this.announcement = announcement;
	}

	@Override
	public MSG doTask() {
		if (chatGroup == null)
		{
			return new MSG(false, "参数异常").setIsCallSuperRefreshUI(false);
		}
		else
		{
			String[] error = new String[1];
			
			EasemobRestUsage.updateAnnouncementSync(
					context, chatGroup.getGroupId(),
					announcement
					, new UpdateGroupAnnouncementCallback(this, null,
							ChatGroup.class,error).setCallIM(true));
			if (!(Util.isEmpty(error[0]))) {
				return new MSG(false, error[0]);
			} else {
				// Success needs both a reply group and its last description update time. Without
				// them the task fails even when no error text was set.
				if(mResultChatGroup!=null&&mResultChatGroup.getLastDescUpdateTime()!=null){
					// On success the MSG carries the server's reply group, not the ChatGroup
					// passed in.
					if(new ChatGroupOperation().updateGroupAnnouncement(chatGroup.getEasemobId(),
							announcement,
							mResultChatGroup.getLastDescUpdateTime(),
							chatGroup.getGroupId()) < 1)
						return new MSG(false, "更新失败");
					else
						return new MSG(true,mResultChatGroup);
				}else{
					return new MSG(false,"更新失败");
				}
				
			}
		}
	}

}
