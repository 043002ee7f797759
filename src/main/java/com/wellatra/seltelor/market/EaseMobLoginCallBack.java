package com.wellatra.seltelor.market;

import com.wellatra.seltelor.easemob.IEaseloginCall;

/**
 * After the IM login the chat target is chosen; a failed login closes the screen.
 */
class EaseMobLoginCallBack implements IEaseloginCall {
	final ConsultTransitActivity activity;

	EaseMobLoginCallBack(ConsultTransitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loginCallback(boolean isSuccess, String resultMsg) {
		if (isSuccess) {
			activity.judgeIM();
		} else {
			// resultMsg is not shown; the user always sees the same fixed failure text.
			activity.showToastMsgAndFinish("登录IM服务器失败");
		}
	}
}
