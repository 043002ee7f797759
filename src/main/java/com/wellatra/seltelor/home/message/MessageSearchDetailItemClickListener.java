package com.wellatra.seltelor.home.message;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.entities.SearchMessageObject;

/**
 * Opens the conversation at the message that was found.
 */
class MessageSearchDetailItemClickListener implements AdapterView.OnItemClickListener {

	final MessageSearchDetailActivity activity;

	MessageSearchDetailItemClickListener(MessageSearchDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof SearchMessageObject) {
			SearchMessageObject s = (SearchMessageObject) item;
			SingleChatActivity.goChat(activity, s.getImucIdOrCusServiceImucId(), s.getSupplierImucId(), s.getBizId(),
					s.getBizTypeId(), s.getRelation(), s.getUser_nickname(), s.getUser_head_img(), s.getMsg_id(),
					s.getLineQueueId(), s.getRefreshMessageObj(), null, null);
		}
	}
}
