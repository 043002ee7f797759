/*
 * Lists the messages of one conversation that matched a search, showing the same avatar and name
 * on every row and each message with the search text colored. The caller sets the name and avatar
 * URLs first, then calls refresh with the results and the search text; refresh replaces the rows
 * and redraws, and getView reads the stored search text.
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
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GroupIconView;

import java.util.List;

/**
 * 一个会话内的聊天记录搜索结果: 会话头像、名称和命中的消息(关键字着色)
 */
public class EaseMessageSearchAdapter extends CustomBaseAdapter<EaseMessageObject> {

	private String groupName;
	private String[] groupHeadUrls;
	private String similarTxt;

	public EaseMessageSearchAdapter(Activity context) {
		super(context);
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupHeadUrls(String[] groupHeadUrls) {
		this.groupHeadUrls = groupHeadUrls;
	}

	/**
	 * Replaces all rows; a null list leaves the list empty, and similarTxt is kept for coloring in
	 * getView.
	 */
	public void refresh(List<EaseMessageObject> list, String similarTxt) {
		this.similarTxt = similarTxt;
		dataList.clear();
		if (list != null) {
			dataList.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated once and its views cached in the tag, so a recycled row skips the
		// lookups.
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

		EaseMessageObject meo = dataList.get(position);
		// The type label and tip icon are always hidden in this list.
		holder.type.setVisibility(View.GONE);
		holder.tip.setVisibility(View.GONE);
		holder.img.setData(groupHeadUrls);
		holder.title.setText(groupName);
		String txt = meo.getTxt();
		if (Util.isEmpty(txt)) {
			holder.content.setText("");
		} else if (Util.isEmpty(similarTxt)) {
			holder.content.setText(txt);
		} else {
			// Each exact, case-sensitive occurrence is wrapped in a font tag, and the result is
			// then parsed as HTML; for example "buy shoes" with "shoe" becomes "buy <font
			// color='#F95538'>shoe</font>s".
			holder.content.setText(Html.fromHtml(txt.replace(similarTxt,
					"<font color='#F95538'>" + similarTxt + "</font>")));
		}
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
