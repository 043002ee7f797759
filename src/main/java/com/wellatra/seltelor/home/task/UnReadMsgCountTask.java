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
		Long sum = new RefreshMessageOperation().getSumUnReadCount();
		int count = sum == null ? 0 : sum.intValue();
		MessageReceiverUtil.sendUnReadCumCountReceiver(context, count);
		return new MSG(true, (Object) count).setIsCallSuperRefreshUI(false);
	}
}
