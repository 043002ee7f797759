/*
 * Answers the dialog shown when the IM session was dropped: the positive button logs in again with
 * the stored IM id and password, and any other button just closes the screen.
 */
package com.wellatra.seltelor.easemob;

import android.content.DialogInterface;

import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.utils.ToastUtil;

/**
 * IM会话掉线提示: 取消则关闭, 重新连接则重新登录IM后继续
 */
class ConflictReconnectListener implements DialogInterface.OnClickListener {

	final CheckIMLoginTool activity;

	ConflictReconnectListener(CheckIMLoginTool activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.showProgressDialogNoCancelable();
			Easemob.getInstance().login(EasemobHolder.getInstance().getImucUid(), EasemobHolder.getInstance().getPasswd(),
					new IEaseloginCall() {

						@Override
						public void loginCallback(boolean isSuccess, String resultMsg) {
							// Easemob posts this callback to the main looper, so the dialog and
							// toast calls here run on the main thread.
							activity.dismissProgressDialog();
							if (isSuccess) {
								activity.callBackAndReConnect();
							} else {
								ToastUtil.showCenterForBusiness(activity, "\u767b\u5f55IM\u670d\u52a1\u5668\u5931\u8d25");
							}
							// Runs after both outcomes, so the screen closes whether the relogin
							// succeeded or failed.
							activity.finish();
						}
					});
		} else {
			activity.finish();
		}
	}
}
