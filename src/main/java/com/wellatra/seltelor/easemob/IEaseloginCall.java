/*
 * Receives a login result; Easemob delivers it on the main thread, with an empty message on
 * success.
 */
package com.wellatra.seltelor.easemob;

/**
 * IM登录结果回调
 */
public interface IEaseloginCall {

	public void loginCallback(boolean isSuccess, String resultMsg);
}
