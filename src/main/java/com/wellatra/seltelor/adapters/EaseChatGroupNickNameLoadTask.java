/*
 * Looks up a sender's group nickname remark in the background and shows it on a chat row. The
 * message arrives as the first task parameter. The result is cached in the adapter's group
 * nickname map, and an empty result falls back to the adapter's plain nickname lookup.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.utils.AsyncLoadDataTask;
import com.wellatra.seltelor.utils.Util;

class EaseChatGroupNickNameLoadTask implements AsyncLoadDataTask.ILoadDataTask<String> {
	final EaseChatAdapter adapter;
	final EaseChatViewHolder viewHolder;

	EaseChatGroupNickNameLoadTask(EaseChatAdapter adapter, EaseChatViewHolder viewHolder) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
	}

	@Override
	public String getDataAsync(Object... params) {
		// params[0] must be the EaseMessageObject for this row; the lookup also requires the
		// adapter's toUserRefreshMessageObj to be set.
		EaseMessageObject obj = (EaseMessageObject) params[0];
		return adapter.chatGroupUserRelationOperation.getUserGroupNickRemark(obj.getFromUserImucId(),
				adapter.toUserRefreshMessageObj.getUser_id());
	}

	@Override
	public void dataLoadComplete(String data, Object... params) {
		EaseMessageObject obj = (EaseMessageObject) params[0];
		// A null result is cached as an empty string, which keeps null out of the map.
		adapter.userGroupNickNameMap.put(obj.getFromUserImucId(), data == null ? "" : data);
		if (!Util.isEmpty(data)) {
			viewHolder.nickNameView.setVisibility(View.VISIBLE);
			viewHolder.nickNameView.setText(data);
		} else {
			adapter.setUserNickName(viewHolder, obj);
		}
	}
}
