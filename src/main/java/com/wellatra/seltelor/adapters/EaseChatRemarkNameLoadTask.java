/*
 * Looks up, in the background, the remark name stored for a message's sender and shows it on the
 * chat row. This is the first step of a fallback chain: when there is no remark, the adapter's
 * group nickname lookup runs next. The message arrives as params[0] in both steps.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.utils.AsyncLoadDataTask;
import com.wellatra.seltelor.utils.Util;

class EaseChatRemarkNameLoadTask implements AsyncLoadDataTask.ILoadDataTask<String> {
	final EaseChatAdapter adapter;
	final EaseChatViewHolder viewHolder;

	EaseChatRemarkNameLoadTask(EaseChatAdapter adapter, EaseChatViewHolder viewHolder) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
	}

	@Override
	public String getDataAsync(Object... params) {
		EaseMessageObject obj = (EaseMessageObject) params[0];
		return adapter.contactsOperation.getRemarkNameByImucid(obj.getFromUserImucId());
	}

	@Override
	public void dataLoadComplete(String data, Object... params) {
		EaseMessageObject obj = (EaseMessageObject) params[0];
		// The result is stored on the application object, not in this adapter, and this happens
		// even when it is null or empty.
		MdSellerApplication.getInstance().setContactReMark(obj.getFromUserImucId(), data);
		if (!Util.isEmpty(data)) {
			viewHolder.nickNameView.setVisibility(View.VISIBLE);
			viewHolder.nickNameView.setText(data);
		} else {
			adapter.setUserGroupNickName(viewHolder, obj);
		}
	}
}
