/*
 * Adapts the Easemob EMCallBack so subclasses get back the message object they were built with.
 * onSuccess and onError forward the held object and the isCallback flag to onEntitySuccess and
 * onEntityError, which do nothing unless overridden. Progress reports are ignored, and msgId is
 * only stored for callers to read back.
 */
package com.wellatra.seltelor.easemob;

import com.easemob.EMCallBack;
import com.wellatra.seltelor.entities.EaseMessageObject;

public class IEMCallBack implements EMCallBack{

	private EaseMessageObject object;
	private String msgId;
	/**
	 * Starts true, so forwarded callbacks report true unless setCallback changes it first.
	 */
	private boolean isCallback = true;
	
	
	
	public IEMCallBack(){	
	}
	
	public IEMCallBack(EaseMessageObject object) {
		this.object = object;
	}
	
	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public EaseMessageObject getObject() {
		return object;
	}
	
	public void setObject(EaseMessageObject object) {
		this.object = object;
	}

	public boolean isCallback() {
		return isCallback;
	}

	public void setCallback(boolean isCallback) {
		this.isCallback = isCallback;
	}

	@Override
	public void onError(final int arg0, final String arg1) {
		onEntityError(arg0, arg1, object,isCallback);
	}

	@Override
	public void onProgress(int arg0, String arg1) {
	}

	@Override
	public void onSuccess() {
		onEntitySuccess(object,isCallback);
	}
	
	/**
	 * 消息的对象传回
	 * @param obj
	 */
	public void onEntitySuccess(EaseMessageObject obj,boolean isCallback){
		
	} 
	
	/**
	 * 请求失败后的回调
	 * @param obj
	 */
	public void onEntityError(int errorCode, String errorMessage,final EaseMessageObject obj,boolean isCallback){
		
	}
}
