/*
 * Handler for inviting users into a group: a successful reply of type InviteUsersResponse is
 * appended to the caller's list, and other reply types and failures add nothing.
 */
package com.wellatra.seltelor.easemob.group.task;

import com.wellatra.seltelor.entities.InviteUsersResponse;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import java.util.List;

/**
 * 邀请成员入群的结果: 成功时交回服务端的应答
 */
class InviteUsersToGroupCallback extends GsonHttpResponseHandler<Object> {

	final InviteUsersToGroupTask task;
	final List<InviteUsersResponse> data;
	final List<String> joinedList;

	InviteUsersToGroupCallback(InviteUsersToGroupTask task, Object targetObj, Class<?> clazz, List<InviteUsersResponse> data, List<String> joinedList) {
		super(targetObj, clazz);
		this.task = task;
		this.data = data;
		this.joinedList = joinedList;
	}

	@Override
	public void onSuccess(Object targetObj, Object response) {
		// instanceof is false for null and for any other type, so such replies are skipped instead
		// of throwing.
		if (response instanceof InviteUsersResponse) {
			// Appends rather than replaces, so the list grows by one per matching reply.
			data.add((InviteUsersResponse) response);
		}
	}
}
