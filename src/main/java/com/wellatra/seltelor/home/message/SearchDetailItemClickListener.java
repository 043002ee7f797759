package com.wellatra.seltelor.home.message;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.RefreshMessageObject;

/**
 * Opens the conversation at the message that was found.
 */
class SearchDetailItemClickListener implements AdapterView.OnItemClickListener {

	final EaseMessageSearchDetailActivity activity;

	SearchDetailItemClickListener(EaseMessageSearchDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if (!(item instanceof EaseMessageObject)) {
			return;
		}
		String msgId = ((EaseMessageObject) item).getEase_msg_id();
		RefreshMessageObject r = activity.refreshMessageObject;
		if (r.isGroupType()) {
			SingleChatActivity.goGroupChat(activity, r.getUser_id(), msgId, r, null, null);
		} else {
			SingleChatActivity.goChat(activity, r.getImucIdOrCusServiceImucId(), r.getSupplierImucId(), r.getBizId(),
					r.getBizTypeId(), r.getRelation(), r.getUser_nickname(), r.getUser_head_img(), msgId,
					r.getLineQueueId(), r, null, null);
		}
	}
}
