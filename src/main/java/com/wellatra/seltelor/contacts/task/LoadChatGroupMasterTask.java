/*
 * Looks up a chat group's owner in the local group-user store. Both the group id and the owner IM
 * uid must be non-empty; otherwise it returns a failure MSG, and no query runs. The query result
 * is returned as it is.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

// ChatGroup信息是master的信息必须满足owner条件
public class LoadChatGroupMasterTask extends ITask {

	private String groupId;
	private String ownerImucUid;

	public LoadChatGroupMasterTask(int taskId, String groupId,
			String ownerImucUid) {
		super(taskId);
		this.groupId = groupId;
		this.ownerImucUid = ownerImucUid;
	}

	@Override
	public MSG doTask() {
		if (!Util.isEmpty(groupId) && !Util.isEmpty(ownerImucUid)) {
			ChatGroupUserOperation chatUserOperation = new ChatGroupUserOperation();
			return new MSG(true, chatUserOperation.queryMasterByGroupId(
					groupId, ownerImucUid));
		}

		return new MSG(false, "参数 不完整");
	}

}
