/*
 * Lists search types with an icon and a name, and tracks a selected index that defaults to the
 * first item. getSelectedSearchType resolves that index against the data.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.SearchType;
import com.wellatra.indiana.library.R;

import java.util.List;

public class SearchTypeAdapter extends CustomBaseAdapter<SearchType> {

	private int selectedPosition = 0;
	
	public SearchTypeAdapter(Activity activity, List<SearchType> dataList) {
		super(activity);

		// Copies the given items into the adapter's own list, so later changes to the caller's
		// list are not seen.
		this.dataList.addAll(dataList);
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	/**
	 * No range check is done here; an out-of-range value makes getSelectedSearchType return null.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	
	public SearchType getSelectedSearchType() {
		// Empty data or an index outside 0 to size minus one yields null; for example, index 3
		// with three items returns null.
		if (this.dataList.size() != 0) {
			if (selectedPosition >= 0 && selectedPosition < this.dataList.size()) {
				return this.dataList.get(selectedPosition);
			}
		}
		
		return null;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchTypeViewHolder holder = null;
		
		if (convertView == null) {
			holder = new SearchTypeViewHolder(this);
			
			convertView = inflater.inflate(R.layout.adapter_search_type_item_indiana, null);
			holder.typeTxtView = (TextView) convertView.findViewById(R.id.typeTxtView);
			holder.typeIconImgView = (ImageView) convertView.findViewById(R.id.typeIconImgView);
			
			convertView.setTag(holder);
		} else {
			holder = (SearchTypeViewHolder) convertView.getTag();
		}
		
		SearchType searchType = dataList.get(position);
		
		holder.typeIconImgView.setImageResource(searchType.getIconResId());
		holder.typeTxtView.setText(searchType.getTypeName());
		
		return convertView;
	}

}
