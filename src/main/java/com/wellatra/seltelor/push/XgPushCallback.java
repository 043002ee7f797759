/*
 * Listener for push events; IXGPushMessageReceiver calls only new_message.
 */
package com.wellatra.seltelor.push;

/**推送回调
 *
 */
public interface XgPushCallback {
	void new_cash();
	void new_order();
	void new_subscription();
	void new_goods();
	void new_message();
	void new_vshop();
}
