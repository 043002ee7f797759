/*
 * Shows channel entries, each with its title, a leading icon on the first two positions and a
 * marker when the entry is selected. Items come from the inherited list and are cast to
 * ISearchChannelObject.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.ISearchChannelObject;

/**
 * 频道列表适配器
 * 
 */
public class ISearchChannelAdapter extends BaseAdapter{
	public ISearchChannelAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, so no icon or marker state carries over from
		// another position.
		View view = inflater(R.layout.isearch_channellist_layout);
		TextView title = (TextView) view
				.findViewById(R.id.isearch_channellist_title);
		ImageView select = (ImageView) view
				.findViewById(R.id.isearch_chanellist_selected);
		
		ISearchChannelObject obj = (ISearchChannelObject) list.get(position);
		title.setText(obj.getTitle());
		
		// Only positions 0 and 1 get a leading drawable; later rows show none because their view
		// is new.
		if(position == 0){
			Drawable drawable=context.getResources().getDrawable(R.drawable.isearch_people);
			title.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
		}
		if(position == 1){
			Drawable drawable=context.getResources().getDrawable(R.drawable.isearch_mobile);
			title.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
		}
		
		// INVISIBLE rather than GONE keeps the marker's space so every row lines up the same.
		if(obj.isSelected()){
			select.setVisibility(View.VISIBLE);
		}else{
			select.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
