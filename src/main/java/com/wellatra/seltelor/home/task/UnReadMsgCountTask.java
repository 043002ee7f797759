package com.wellatra.seltelor.home.task;

import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.MessageReceiverUtil;

/**
 * 未读消息总数
 */
public class UnReadMsgCountTask extends ITask {

	public UnReadMsgCountTask(int taskId) {
		super(taskId);
	}

	@Override
	public MSG doTask() {
		int count = new RefreshMessageOperation().getSumUnReadCount();
		MessageReceiverUtil.sendUnReadCumCountReceiver(context, count);
		return new MSG(true, (Object) count).setIsCallSuperRefreshUI(false);
	}
}
