/*
 * Lists chat search results, one row per matching record, each with an avatar, a nickname and a
 * message. Unlike EaseMessageSearchAdapter it colors nothing itself: the nickname and the message
 * are parsed as HTML exactly as received, so any markup they carry renders.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GroupIconView;

/**
 * 聊天记录搜索结果: 头像、昵称和命中的消息(关键字已着色)
 */
public class MessageSearchAdapter extends CustomBaseAdapter<SearchMessageObject> {

	public MessageSearchAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are found once per inflated row and then reused through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.message_search_item, null);
			holder.type = (TextView) convertView.findViewById(R.id.message_search_item_type);
			holder.title = (TextView) convertView.findViewById(R.id.message_search_item_title);
			holder.tip = (ImageView) convertView.findViewById(R.id.message_search_item_tip);
			holder.content = (TextView) convertView.findViewById(R.id.message_search_item_content);
			holder.img = (GroupIconView) convertView.findViewById(R.id.message_search_item_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SearchMessageObject smo = dataList.get(position);
		holder.type.setVisibility(View.GONE);
		holder.tip.setVisibility(View.GONE);
		// The avatar view takes an array; here it is a one-element array holding a single URL.
		holder.img.setData(new String[] { smo.getUserHeadImgOrCusServiceImg() });
		// Empty or null text shows as blank and is never passed to Html.fromHtml.
		holder.title.setText(Util.isEmpty(smo.getUser_nickname()) ? "" : Html.fromHtml(smo.getUser_nickname()));
		holder.content.setText(Util.isEmpty(smo.getLastChatMessage()) ? "" : Html.fromHtml(smo.getLastChatMessage()));
		return convertView;
	}

	class ViewHolder {
		TextView type;
		TextView title;
		ImageView tip;
		TextView content;
		GroupIconView img;
	}
}
