/*
 * Lists search history entries as text rows with a divider line under each, reusing rows through a
 * holder kept in the view tag.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.SearchHistoryV4;
import com.wellatra.seltelor.utils.DensityUtil;

public class HistoryV4ListAdapter extends CustomBaseAdapter<SearchHistoryV4> {
	/**
	 * Ten dp in pixels, computed once from the context's density in the constructor.
	 */
	private int dp10px;

	public HistoryV4ListAdapter(Activity context) {
		super(context);
		this.dp10px = DensityUtil.dp2px(context, 10);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryV4ViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new HistoryV4ViewHolder();
			// Passing the parent with attachToRoot false lets the row layout's own layout params
			// apply without adding the row to the parent.
			convertView = inflater.inflate(R.layout.adapter_histroy_item_v4, parent, false);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.histroyContentTxtView);
			viewHolder.lineView = convertView.findViewById(R.id.lineView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HistoryV4ViewHolder) convertView.getTag();
		}

		SearchHistoryV4 history = dataList.get(position);
		viewHolder.contentView.setText(history.getContent());
		
		// Every row but the last gets a 2 px divider and the last gets 1 px; with three items,
		// positions 0 and 1 get 2 and position 2 gets 1. The heights are raw pixels, not dp.
		if (position != getCount() - 1) {
			viewHolder.lineView.getLayoutParams().height = 2;
		} else {
			viewHolder.lineView.getLayoutParams().height = 1;
		}
		return convertView;
	}

	class HistoryV4ViewHolder {
		TextView contentView;
		View lineView;
	}
	
}
