/*
 * Shows chat messages that match a search key as rows with avatar, nickname, highlighted content
 * and time. setKey stores the key, and getView passes it to changeColorNoSize, which this class
 * does not declare, to wrap matches in HTML rendered with Html.fromHtml. The setItemViewData and
 * doClickAction overrides are empty, so all binding in this class happens in getView.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.SmileUtils;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMessageSearchAdapter extends MessageSearchMoreBaseAdapter<EaseMessageObject> {

	private String key;
	public GroupMessageSearchAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		GroupMessageSearchViewHolder holder;
		if(contentView == null){
			holder = new GroupMessageSearchViewHolder(this);
			contentView = inflater.inflate(R.layout.personal_message_search_item,null);

			holder.avatar = (CircleImageView) contentView.findViewById(R.id.avatar);
			holder.label = (TextView) contentView.findViewById(R.id.label);
			holder.nickName = (TextView) contentView.findViewById(R.id.nick_name);
			holder.content = (TextView) contentView.findViewById(R.id.content);
			holder.time = (TextView) contentView.findViewById(R.id.time);

			contentView.setTag(holder);
		} else{
			holder = (GroupMessageSearchViewHolder) contentView.getTag();
		}

		// A position equal to dataList.size() has no backing item, so nothing is bound for that
		// row.
		if(position != dataList.size()){
			EaseMessageObject meo = dataList.get(position);
			ImageLoaderUtil.displayImage(context, meo.getPersonalHeaderImg(), holder.avatar, getDisplayImageOptions(R.drawable.moren_avatar));
			holder.nickName.setText(meo.getPersonalNickName());

			// Empty text shows as an empty string. Otherwise the text goes through
			// SmileUtils.replaceAtTxt first and is then highlighted with the key.
			holder.content.setText(Util.isEmpty(meo.getTxt())
					? "" : Html.fromHtml(changeColorNoSize(SmileUtils.replaceAtTxt(meo.getTxt()), key)));
			// The timestamp is a numeric string of milliseconds; Long.parseLong throws
			// NumberFormatException on a non-numeric value.
			if (meo.getTimestamp() != null && !meo.getTimestamp().isEmpty()) {
				holder.time.setText(DateUtil.toHourMinute(Long.parseLong(meo.getTimestamp())));
			} else {
				holder.time.setText("");
			}
			// The label view is hidden on every bound row.
			holder.label.setVisibility(View.GONE);
		}

		return contentView;
	}

	@Override
	protected void setItemViewData(ViewHolder holder, int position) {

	}

	@Override
	protected void doClickAction(int position) {

	}

	public void setKey(String key){
		this.key = key;
	}

    class GroupMessageSearchViewHolder {
        final GroupMessageSearchAdapter adapter;
        CircleImageView avatar;
        TextView label;
        TextView nickName;
        TextView content;
        TextView time;

        GroupMessageSearchViewHolder(GroupMessageSearchAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
