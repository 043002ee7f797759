/*
 * Shows saved search keywords, one row per SearchHistoryObject from the inherited list, inflating
 * a fresh row on every call.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.database.model.SearchHistoryObject;

/**
 * 历史记录适配器
 *
 */
public class ISearchHistoryAdapter extends BaseAdapter{
	public ISearchHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater(R.layout.isearch_historylist_layout);
		TextView title = (TextView) view
				.findViewById(R.id.isearch_historylist_title);
		ImageView delete = (ImageView) view
				.findViewById(R.id.isearch_historylist_selected);
		
		// Items in the inherited list must be SearchHistoryObject, or this cast throws
		// ClassCastException.
		SearchHistoryObject obj = (SearchHistoryObject) list.get(position);
		title.setText(obj.getKeyword());
		
		return view;
	}
}
