/*
 * Renames a group on the server, then updates the local group and message data and stores a group
 * command message describing the change. An empty new name marks the group as default-named. The
 * returned list holds the updated ChatGroup and, when one was saved, the command message.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupOperation;
import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.easemob.EaseUtils;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseBaseObj;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class UpdateGroupNameTask extends ITask{

	private ChatGroup chatGroup;
	private String newName;
	public UpdateGroupNameTask(int taskHandleResponse,ChatGroup chatGroup,String newName) {
		super(taskHandleResponse);
		this.chatGroup = chatGroup;
		this.newName = newName;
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
			
			EasemobRestUsage.updateGroupNameSync(
					context, chatGroup.getGroupId(),
					newName
					, new UpdateGroupNameCallback(this, null,
							ResponseBaseObj.class,error).setCallIM(true));
			if (!(Util.isEmpty(error[0]))) {
				return new MSG(false, error[0]);
			} else {
				ChatGroupOperation operation = new ChatGroupOperation();
				RefreshMessageOperation refreshMessageOperation = new RefreshMessageOperation();
				// For an empty name, defaultName becomes "true" and updateBatchGroupName receives
				// an empty list. Its first entry, if the call added one, becomes the new name;
				// otherwise newName stays empty.
				if(Util.isEmpty(newName))
				{
					chatGroup.setDefaultName("true");
					List<String> userNames = new ArrayList<String>();
					
					operation.updateBatchGroupName(chatGroup.getEasemobId(),userNames);
					if(userNames.size() !=0)
						newName = userNames.get(0);
				}
				else
				{
					// defaultName is set to "false" before updateGroupName, so the stored flag
					// matches the explicit name.
					chatGroup.setDefaultName("false");
					refreshMessageOperation.updateGroupName(chatGroup.getEasemobId(), newName);
					operation.updateGroupName(chatGroup.getEasemobId(), newName,chatGroup.getGroupId(),chatGroup.getDefaultName());
				}
				
				chatGroup.setGroupName(newName);
				
				String nameForMessage;
				// A default-named group yields empty quotes in the message text. An explicit name
				// such as Team yields 你把群名修改为"Team".
				if(chatGroup.isDefaultName())
					nameForMessage = "";
				else
					nameForMessage = newName;
				EaseMessageObject easeMessageObject = EaseUtils.saveGroupCMDMsg(chatGroup.getEasemobId(),
						"groupNameUpdate",
						"你把群名修改为\"" + nameForMessage + "\"");
				
				// The last-message preview is updated only when the command message was saved.
				if(easeMessageObject != null)
					refreshMessageOperation.updateLastMessageByUserId(chatGroup.getEasemobId(), easeMessageObject.getTxt(), easeMessageObject.getTimestamp());
				List<Object> objects = new ArrayList<Object>();
				objects.add(chatGroup);
				if(easeMessageObject != null)
					objects.add(easeMessageObject);
				return new MSG(true, objects);
			}
		}
	}

}
