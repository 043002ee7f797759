/*
 * Binds string arrays to a two-line list row, with element 0 as the title and element 1 as the
 * subtitle, so each item needs at least two elements.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;

public class SimpleStringAdapter extends BaseAdapter<String[]> {	
		
	public SimpleStringAdapter(Context context) {
		super(context);
	}

	public class ViewHolder {
		public TextView textTitle = null;
		public TextView textSubTitle = null;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.simple_string_list_item, null);
			holder = new ViewHolder();
			holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);
			holder.textSubTitle = (TextView) convertView.findViewById(R.id.textSubTitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Backgrounds are set on every bind because a recycled row can move between the last
		// position and the others.
		if (position == getCount() - 1) {//到底部啦，取消底部边界
			holder.textSubTitle.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			holder.textSubTitle.setBackgroundResource(R.drawable.border_grey_only_bottom_white_bg_no_padding);
		}
		String[] modelData = getItem(position);
		holder.textTitle.setText(modelData[0]);
		holder.textSubTitle.setText(modelData[1]);
		return convertView;
	}
	
}
