/*
 * Shows frequent sentences one per row. The row's TextView is cached in a ViewHolder when the row
 * is first inflated and reused when the row is recycled.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.FrequentSentencesObject;

public class SingleChatCyyAdapter extends CustomBaseAdapter<FrequentSentencesObject> {

	public SingleChatCyyAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_single_chat_cyy, null);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.cyy_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The position indexes straight into dataList, which comes from CustomBaseAdapter.
		FrequentSentencesObject obj = dataList.get(position);
		viewHolder.contentText.setText(obj.getContent());
		
		return convertView;
	}

	class ViewHolder {
		TextView contentText;
	}
}
