/*
 * Checks that a group id was given. An empty id yields a failure MSG, and any other id makes
 * doTask return null.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.Util;

public class SearchGroupMemberTask extends ITask{
	private String groupId;
	public SearchGroupMemberTask(int taskHandleResponse,String groupId) {
		super(taskHandleResponse);
		this.groupId = groupId;
	}
	@Override
	public MSG doTask() {
		if(Util.isEmpty(groupId))
			return new MSG(false, "参数为空");
		
		return null;
	}

}
