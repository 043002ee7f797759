/*
 * Makes a span of chat text clickable, so a tap opens the friend request dialog for the chat's
 * current user.
 */
package com.wellatra.seltelor.adapters;

import android.text.style.ClickableSpan;
import android.view.View;

import com.wellatra.seltelor.easemob.group.RequestFriendDialog;

class EaseChatRequestFriendSpan extends ClickableSpan {
	final EaseChatAdapter adapter;

	EaseChatRequestFriendSpan(EaseChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View widget) {
		// Does nothing until the adapter's toUserRefreshMessageObj is set.
		if (adapter.toUserRefreshMessageObj != null) {
			RequestFriendDialog.startActivity(adapter.context, adapter.toUserRefreshMessageObj.getUser_id());
		}
	}
}
