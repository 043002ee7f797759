/*
 * Copies a contact's name and avatar onto the local group-member records that share its uid. A
 * null contact or an empty uid fails. An empty name skips the update but still returns success.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

public class UpdateChatUserTask extends ITask {

	private ContactsObjectV3 contactsObjectV3;
	public UpdateChatUserTask(int taskHandleResponse,ContactsObjectV3 contactsObjectV3) {
		super(taskHandleResponse);
		this.contactsObjectV3 = contactsObjectV3;
	}

	@Override
	public MSG doTask() {
		if (contactsObjectV3 == null || Util.isEmpty(contactsObjectV3.getImucUid()))
		{
			return new MSG(false, "参数异常").setIsCallSuperRefreshUI(false);
		}
		else
		{
			if(!Util.isEmpty(contactsObjectV3.getName()))
			{
				new ChatGroupUserOperation().updateRelatedInfo(contactsObjectV3.getImucUid(), contactsObjectV3.getAvatar(), contactsObjectV3.getName());
			}
			return new MSG(true, "更新成功");
		}
	}

}
