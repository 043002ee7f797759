package com.wellatra.seltelor.home.message;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.wellatra.seltelor.adapters.MessageSearchMoreBaseAdapter;
import com.wellatra.seltelor.entities.SearchMessageObject;

/**
 * 会话列表: a tap forwards the pending message to that conversation.
 */
class ContactsAdapter extends MessageSearchMoreBaseAdapter<SearchMessageObject> {

	final ContactsSearchActivity activity;

	ContactsAdapter(Activity context, ContactsSearchActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void setItemViewData(ViewHolder holder, int position) {
		SearchMessageObject item = dataList.get(position);
		holder.type.setVisibility(View.GONE);
		holder.tip.setVisibility(View.GONE);
		holder.content.setVisibility(View.GONE);
		holder.img.setData(item.getUserHeadImgs());
		holder.title.setText(Html.fromHtml(changeColorNoSize(item.getOriginUserNickName(), similarTxt)));
	}

	@Override
	protected void doClickAction(int position) {
		SearchMessageObject item = getItem(position);
		if (item == null) {
			return;
		}
		activity.sendForwardMsg(item);
	}
}
