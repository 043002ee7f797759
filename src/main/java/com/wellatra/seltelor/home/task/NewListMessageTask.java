package com.wellatra.seltelor.home.task;

import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.task.ITask;

import java.util.List;

/**
 * 会话列表
 */
public class NewListMessageTask extends ITask {

	public NewListMessageTask(int taskId) {
		super(taskId);
	}

	@Override
	public MSG doTask() {
		List<RefreshMessageObject> list = new RefreshMessageOperation().queryAndSumOrderTimeByOnlineUser();
		if (list == null) {
			return new MSG(false, "查询会话失败").setIsCallSuperRefreshUI(false);
		}
		return new MSG(true, (Object) list).setIsCallSuperRefreshUI(false);
	}
}
