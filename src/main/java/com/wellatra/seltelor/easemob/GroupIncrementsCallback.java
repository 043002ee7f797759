/*
 * Receives the result of a group-info increment request: a parsed group is put into the one-slot
 * chatGroup array, where the caller can read it, and is saved to the local group table; a failure
 * is only logged with the group id.
 */
package com.wellatra.seltelor.easemob;

import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.utils.L;

import java.util.Arrays;

/**
 * 群信息增量更新结果: 入库并交回调用者
 */
class GroupIncrementsCallback extends GsonHttpResponseHandler<ChatGroup> {

	final EaseService service;
	final ChatGroup[] chatGroup;
	final String groupId;

	GroupIncrementsCallback(EaseService service, Object targetObj, Class<?> clazz, ChatGroup[] chatGroup, String groupId) {
		super(targetObj, clazz);
		this.service = service;
		this.chatGroup = chatGroup;
		this.groupId = groupId;
	}

	@Override
	public void onSuccess(Object targetObj, ChatGroup response) {
		// instanceof is also false for a null response, so nothing is stored or saved then.
		if (response instanceof ChatGroup) {
			chatGroup[0] = response;
			service.chatGroupOperation.addOrUpdateBatchChatGroup(Arrays.asList(chatGroup[0]));
		}
	}

	@Override
	public void onFailure(Object targetObj, String msg) {
		L.v("\u7fa4\u589e\u91cf\u66f4\u65b0\u5931\u8d25==========>  " + groupId + "  " + msg);
	}
}
