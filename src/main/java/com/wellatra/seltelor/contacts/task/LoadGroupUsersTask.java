/*
 * Loads the members of a chat group from the local group-user store. Both groupId and ownerImucId
 * must be non-empty, otherwise a failure MSG is returned and nothing is queried. limit is a String
 * passed to queryByGroupId unchanged; ChatGroupMemberDelActivity passes null here. The query time
 * is logged, and a null result becomes an empty list.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class LoadGroupUsersTask extends ITask {

	private String groupId;
	private String ownerImucId;
	private String limit;

	public LoadGroupUsersTask(int taskId, String groupId, String ownerImucId,
			String limit) {
		super(taskId);
		this.groupId = groupId;
		this.ownerImucId = ownerImucId;
		this.limit = limit;
	}

	@Override
	public MSG doTask() {
		if (!Util.isEmpty(groupId) && !Util.isEmpty(ownerImucId)) {
			long l = System.currentTimeMillis();
			ChatGroupUserOperation userOperation = new ChatGroupUserOperation();
			List<ChatGroupUser> result = userOperation.queryByGroupId(groupId,
					ownerImucId, limit);
			L.wd("-----LoadGroupUsersTask useTime:"+(System.currentTimeMillis()-l));
			if (result == null) {
				result = new ArrayList<ChatGroupUser>();
			}
			return new MSG(true, result);
		}
		return new MSG(false, "参数不能为空");
	}

}
