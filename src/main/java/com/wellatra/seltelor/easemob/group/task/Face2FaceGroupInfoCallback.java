/*
 * Handler for fetching a face-to-face group's details: on success the reply is cast to ChatGroup
 * and placed in slot 0 of resultData, and failures are not overridden here.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.resp.JoinFaceToFaceGroupResp;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;

/**
 * 面对面群的群信息: 成功时交回群
 */
class Face2FaceGroupInfoCallback extends GsonHttpResponseHandler<Object> {

	final JoinFace2FaceGroupTask task;
	/**
	 * Shared with the task; slot 0 holds the group after a successful reply.
	 */
	final ChatGroup[] resultData;
	final JoinFaceToFaceGroupResp[] data;

	Face2FaceGroupInfoCallback(JoinFace2FaceGroupTask task, Object targetObj, Class<?> clazz, ChatGroup[] resultData, JoinFaceToFaceGroupResp[] data) {
		super(targetObj, clazz);
		this.task = task;
		this.resultData = resultData;
		this.data = data;
	}

	@Override
	public void onSuccess(Object targetObj, Object response) {
		// The clazz given to the constructor must produce a ChatGroup, or this cast throws
		// ClassCastException.
		resultData[0] = (ChatGroup) response;
	}
}
