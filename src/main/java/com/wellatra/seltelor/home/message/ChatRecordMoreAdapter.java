package com.wellatra.seltelor.home.message;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.wellatra.seltelor.adapters.MessageSearchMoreBaseAdapter;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.utils.SmileUtils;

/**
 * 更多聊天记录
 */
class ChatRecordMoreAdapter extends MessageSearchMoreBaseAdapter<RefreshMessageObject> {

	final MessageSearchActivity activity;

	ChatRecordMoreAdapter(Activity context, MessageSearchActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void setItemViewData(ViewHolder holder, int position) {
		RefreshMessageObject record = dataList.get(position);
		holder.type.setVisibility(View.GONE);
		holder.tip.setVisibility(View.GONE);
		holder.img.setData(record.getUserHeadImgs());
		holder.title.setText(Html.fromHtml(changeColorNoSize(record.getUser_nickname(), similarTxt)));
		if (record.getEaseMessageObjectList().size() > 1) {
			holder.content.setText(record.getEaseMessageObjectList().size() + "聊天记录");
		} else {
			holder.content.setText(Html.fromHtml(changeColorNoSize(SmileUtils.replaceAtTxt(record.getEaseMessageObjectList().get(0).getTxt()), similarTxt)));
		}
		holder.content.setVisibility(View.VISIBLE);
	}

	@Override
	protected void doClickAction(int position) {
		RefreshMessageObject record = getItem(position);
		if (record != null) {
			EaseMessageSearchDetailActivity.startActivity(context, record, record.getUser_nickname(), record.getUserHeadImgs(), similarTxt, record.getEaseMessageObjectList());
		}
	}
}
