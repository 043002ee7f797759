/*
 * Opens the group chat at the tapped search hit, passing the screen's user id, the hit's Easemob
 * message id and the group's conversation-row object. Taps on items that are not messages are
 * ignored.
 */
package com.wellatra.seltelor.easemob.group;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.entities.EaseMessageObject;

/**
 * Opens the group chat at the message that was found.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final GroupMessageSearchActivity activity;

	SearchResultClickListener(GroupMessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the parent's adapter, so the position matches what the list
		// itself holds.
		Object item = parent.getAdapter().getItem(position);
		if (!(item instanceof EaseMessageObject)) {
			return;
		}
		SingleChatActivity.goGroupChat(activity, activity.mUserId, ((EaseMessageObject) item).getEase_msg_id(),
				activity.mChatGroup.getRefMsgObj(), null, null);
	}
}
