/*
 * Background task that checks the local database for whether the current user is still in a group
 * and how many members the group has, returning both in one list inside a successful MSG.
 */
package com.wellatra.seltelor.easemob.task;

import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserRelationOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询自己是否还在群里及群成员数: 结果为[是否群成员, 成员数]
 */
public class SearchUserGroupStatusTask extends ITask {

	private String easemobGroupId;

	public SearchUserGroupStatusTask(int taskId, String easemobGroupId) {
		super(taskId);
		this.easemobGroupId = easemobGroupId;
	}

	@Override
	public MSG doTask() {
		// An empty group id returns a failed MSG with a parameter-error text before any query
		// runs.
		if (Util.isEmpty(easemobGroupId)) {
			return new MSG(false, "参数异常");
		}
		// Looks up the relation by the logged-in user's imuc id from EasemobHolder paired with the
		// Easemob group id.
		boolean isGroupMember = new ChatGroupUserRelationOperation().isExitsByImucIdEaseId(
				EasemobHolder.getInstance().getImucUid(), easemobGroupId);
		int memberCount = new ChatGroupUserOperation().queryGroupMemBerNumByEasemobId(easemobGroupId);
		// Order is the contract: index 0 is the autoboxed Boolean membership flag and index 1 the
		// Integer count, e.g. [true, 12].
		List<Object> list = new ArrayList<Object>();
		list.add(isGroupMember);
		list.add(memberCount);
		return new MSG(true, list);
	}
}
