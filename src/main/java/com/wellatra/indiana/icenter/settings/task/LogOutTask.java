/*
 * Logs the user out: if the local message store returns any line queue ids, it marks them ended
 * first, then makes the synchronous logout request and always reports success.
 */
package com.wellatra.indiana.icenter.settings.task;

import com.wellatra.indiana.database.operation.RefreshMessageOperation;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.task.ITask;

import java.util.List;

public class LogOutTask extends ITask {

	public LogOutTask(int id) {
		super(id);
	}

	@Override
	public MSG doTask() {
		RefreshMessageOperation operation = new RefreshMessageOperation();
		List<String> list = operation.queryLineQueueId();
		// The end update is skipped when the query returns null or an empty list.
		if (list != null && list.size() != 0) {
			operation.updateLineQueueIdEnd();
		}
		// 请求登出
		UserRestUsage.logoutSync(context);
		return new MSG(true, "退出登录成功");
	}

}
