/*
 * Wraps the Easemob chat SDK as one shared instance: init sets up the SDK and a connection
 * listener, login and logout keep the isLogined flag, and the listener keeps isConflict. init must
 * run before a conflict can be noticed, since the listener is added there. Login results reach the
 * caller on the main thread through callback.
 */
package com.wellatra.seltelor.easemob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.wellatra.seltelor.utils.L;

/**
 * 环信IM初始化、登录及连接状态
 */
public class Easemob {

	private static Easemob instance = new Easemob();

	private boolean isLogined = false;
	private boolean isConflict = false;
	private Handler handler = new Handler(Looper.getMainLooper());

	public static Easemob getInstance() {
		return instance;
	}

	public void init(Context context, boolean debugMode) {
		EMChat.getInstance().init(context);
		EMChat.getInstance().setDebugMode(debugMode);
		EMChatManager.getInstance().addConnectionListener(new EMConnectionListener() {

			@Override
			public void onConnected() {
				isConflict = false;
			}

			@Override
			public void onDisconnected(int error) {
				// Only a connection conflict clears the login flag; other disconnect errors leave
				// it set, so isConnected can turn true again once the SDK reports a connection.
				if (error == EMError.CONNECTION_CONFLICT) {
					isConflict = true;
					isLogined = false;
				}
			}
		});
	}

	public void login(String imucUid, String passwd, final IEaseloginCall call) {
		EMChatManager.getInstance().login(imucUid, passwd, new EMCallBack() {

			@Override
			public void onSuccess() {
				isLogined = true;
				isConflict = false;
				callback(call, true, "");
			}

			@Override
			public void onError(int code, String message) {
				L.v("IM login error=======>  " + code + "  " + message);
				isLogined = false;
				callback(call, false, message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	private void callback(final IEaseloginCall call, final boolean isSuccess, final String resultMsg) {
		if (call != null) {
			// The SDK reports login on its own thread; posting to the main-looper handler lets
			// callers touch views. A null call drops the result.
			handler.post(new Runnable() {

				@Override
				public void run() {
					call.loginCallback(isSuccess, resultMsg);
				}
			});
		}
	}

	public void logout(EMCallBack callback) {
		isLogined = false;
		EMChatManager.getInstance().logout(callback);
	}

	public boolean isLogined() {
		return isLogined;
	}

	public boolean isConnected() {
		// True only when this wrapper saw a successful login and the SDK also reports a live
		// connection.
		return isLogined && EMChatManager.getInstance().isConnected();
	}

	public boolean isConflict() {
		return isConflict;
	}
}
