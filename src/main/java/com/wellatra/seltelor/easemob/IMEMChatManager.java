/*
 * Wraps EMChatManager message sending. When a callback is given and the Easemob session is in
 * conflict or not logged in, the callback gets onError(0, "") and nothing is sent.
 */
package com.wellatra.seltelor.easemob;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * EMChatManager 包装，方法与EMChatManager一一对应
 */
public class IMEMChatManager {



	/**
	 * 发送消息
	 * 
	 * @param message
	 */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		// With a null callback the message goes to EMChatManager even when the session is offline.
		if (callback != null
				&& (Easemob.getInstance().isConflict() || !Easemob
						.getInstance().isLogined())) {
			callback.onError(0, "");
		} else {
			EMChatManager.getInstance().sendMessage(message, callback);
		}
	}


}
