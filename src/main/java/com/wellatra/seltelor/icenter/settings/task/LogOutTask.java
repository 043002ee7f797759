/*
 * Background logout task that clears local message state, then notifies the server through one of
 * two logout calls picked by the user's role, and returns a success message.
 */
package com.wellatra.seltelor.icenter.settings.task;

import com.wellatra.seltelor.database.operation.RefreshMessageOperation;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.CashierRestUsage;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.L;

public class LogOutTask extends ITask {

	public LogOutTask(int requestNo) {
		super(requestNo);
	}

	@Override
	public MSG doTask() {
		RefreshMessageOperation operation = new RefreshMessageOperation();
		// This line-queue update runs for every user, before any role check.
		operation.updateLineQueueIdEnd();
		L.v("是否客服身份=============>  " + EasemobHolder.getInstance().isCusService());
		// Customer-service sessions additionally have their customer records deleted.
		if (EasemobHolder.getInstance().isCusService()) {
			operation.delByCustomer();
		}
		//判断如果是店员，调用店员退出的接口
		if(GlobalHolder.getHolder().getUser().role == 2){
			CashierRestUsage.loginOut(context);
		} else {
			UserRestUsage.logoutSync(context);
		}
		// Success is reported regardless of what either logout call produced, since neither call's
		// result is examined.
		MSG msg = new MSG(true, "退出登录成功");

		return msg;
	}

}
