/*
 * Shows a fixed list of search types, each with an icon and a name, and tracks which one is
 * selected; the list is copied in at construction and the selection starts at the first entry.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.SearchType;

import java.util.List;

/**
 * 搜索分类列表
 */
public class SearchTypeAdapter extends CustomBaseAdapter<SearchType> {
	
	/**
	 * Starts at 0; setSelectedPosition accepts any value and getSelectedSearchType checks the
	 * range.
	 */
	private int selectedPosition = 0;
	
	public SearchTypeAdapter(Activity context, List<SearchType> searchTypeList) {
		super(context);
		dataList.addAll(searchTypeList);
	}
	
	public int getSelectedPosition(){
		return selectedPosition;
	}
	
	public void setSelectedPosition(int position){
		this.selectedPosition = position;
	}
	
	public SearchType getSelectedSearchType(){
		// Returns null for an empty list or for a position outside 0 to size-1, for example
		// position 3 in a list of 3.
		if(dataList.size() == 0 || selectedPosition < 0 || selectedPosition >= dataList.size()){
			return null;
		}
		return dataList.get(selectedPosition);
	}
	
	class TypeViewHolder{
		TextView nameView;
		ImageView iconView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TypeViewHolder holder;
		if(convertView == null){
			holder = new TypeViewHolder();
			convertView = inflater.inflate(R.layout.adapter_search_type_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.typeTxtView);
			holder.iconView = (ImageView)convertView.findViewById(R.id.typeIconImgView);
			convertView.setTag(holder);
		}else{
			holder = (TypeViewHolder)convertView.getTag();
		}
		// Selection is not drawn here, so every row looks the same.
		SearchType searchType = dataList.get(position);
		holder.iconView.setImageResource(searchType.getIconResId());
		holder.nameView.setText(searchType.getTypeName());
		
		return convertView;
	}
}
