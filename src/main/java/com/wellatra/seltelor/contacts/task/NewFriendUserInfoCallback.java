/*
 * Passes the user from a successful user-info request back through slot 0 of the one-element array
 * it was given. Only success writes that slot here.
 */
package com.wellatra.seltelor.contacts.task;

import com.wellatra.seltelor.entities.GetUserObject;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;

/**
 * 新好友的IM用户信息: 成功时交回用户
 */
class NewFriendUserInfoCallback extends GsonHttpResponseHandler<Object> {

	final ApprovePartnerFriendTask task;
	final GetUserObject[] toAddUser;

	NewFriendUserInfoCallback(ApprovePartnerFriendTask task, Object targetObj, Class<?> clazz, GetUserObject[] toAddUser) {
		super(targetObj, clazz);
		this.task = task;
		this.toAddUser = toAddUser;
	}

	@Override
	public void onSuccess(Object targetObj, Object response) {
		// The cast requires the handler to be built with a class that makes response a
		// GetUserObject.
		toAddUser[0] = (GetUserObject) response;
	}
}
