/*
 * Loads a sender's nickname by IM id off the main thread and shows it on a chat row. Unlike the
 * group and remark tasks, the message is fixed at construction and params are ignored. The result
 * is cached in the adapter's nickname map, with null stored as an empty string.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.utils.AsyncLoadDataTask;
import com.wellatra.seltelor.utils.Util;

class EaseChatNickNameLoadTask implements AsyncLoadDataTask.ILoadDataTask<String> {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;
	final EaseChatViewHolder viewHolder;

	EaseChatNickNameLoadTask(EaseChatAdapter adapter, EaseMessageObject obj, EaseChatViewHolder viewHolder) {
		this.adapter = adapter;
		this.obj = obj;
		this.viewHolder = viewHolder;
	}

	@Override
	public String getDataAsync(Object... params) {
		return adapter.chatGroupUserOperation.queryNickNameByImucId(obj.getFromUserImucId());
	}

	@Override
	public void dataLoadComplete(String data, Object... params) {
		adapter.userNickNameMap.put(obj.getFromUserImucId(), data == null ? "" : data);
		// An empty result leaves the nickname view as it was, with no further fallback.
		if (!Util.isEmpty(data)) {
			viewHolder.nickNameView.setVisibility(View.VISIBLE);
			viewHolder.nickNameView.setText(data);
		}
	}
}
