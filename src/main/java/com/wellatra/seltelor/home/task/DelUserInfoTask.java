package com.wellatra.seltelor.home.task;

import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.task.ITask;

/**
 * 删除会话
 */
public class DelUserInfoTask extends ITask {

	private RefreshMessageObject infoObj;

	public DelUserInfoTask(int taskId, RefreshMessageObject infoObj) {
		super(taskId);
		this.infoObj = infoObj;
	}

	@Override
	public MSG doTask() {
		boolean isSuccess = infoObj != null && new RefreshMessageOperation().delByImucId(infoObj.getUser_id());
		return new MSG(isSuccess, isSuccess ? "删除成功" : "删除失败").setIsCallSuperRefreshUI(false);
	}
}
