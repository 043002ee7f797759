/*
 * Shows each YdyObject as a help-center row with its title and content, reusing inflated rows
 * through a holder kept in the row's tag.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.YdyObject;

public class NounAdapter extends BaseAdapter<YdyObject> {
	public NounAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NounViewHolder holder;
		if (convertView == null) {
			holder = new NounViewHolder(this);
			convertView = inflater(R.layout.activity_help_center_item);
			holder.titleView = (TextView) convertView.findViewById(R.id.help_center_item_tv1);
			holder.contentView = (TextView) convertView.findViewById(R.id.help_center_item_tv2);
			convertView.setTag(holder);
		} else {
			holder = (NounViewHolder) convertView.getTag();
		}
		YdyObject item = list.get(position);
		// Surrounding whitespace is trimmed from both fields; a null title or content makes trim
		// throw NullPointerException.
		holder.titleView.setText(item.getArticle_tilte().trim());
		holder.contentView.setText(item.getArticle_content().trim());
		return convertView;
	}

}
