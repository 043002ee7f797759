/*
 * Lists feedback types as single-title rows taken from XPictureInfo items, reusing each inflated
 * row through a holder stored in its tag.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.resp.XPictureInfo;
import com.wellatra.seltelor.utils.Util;

/**
 * Description:反馈类型列表
 */
public class FeedbackTypeListAdapter extends BaseAdapter<XPictureInfo> {

	public FeedbackTypeListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new FeedbackViewHolder();
			// The layout is inflated with no parent, so the views are looked up once here and kept
			// in the holder.
			convertView = inflater.inflate(R.layout.feedback_type_list_item,
					null);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.textView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FeedbackViewHolder) convertView.getTag();
		}
		XPictureInfo collectObject = getItem(position);
		// For an item that Util.isEmpty rejects, the title is not set.
		if (!Util.isEmpty(collectObject)) {
			viewHolder.titleText.setText(collectObject.getTitle());
		}
		return convertView;
	}

	private class FeedbackViewHolder {
		private TextView titleText;
	}
}
