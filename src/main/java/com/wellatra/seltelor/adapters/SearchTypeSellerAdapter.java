/*
 * Shows the seller search types with an icon and a name per row, taken from a list copied in at
 * construction. It marks the row at selectedPosition with a selection image and hides the divider
 * under the last row.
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
 * 卖家搜索分类列表
 */
public class SearchTypeSellerAdapter extends CustomBaseAdapter<SearchType>{

	/**
	 * Starts at the first entry; setSelectedPosition stores any value without checking it.
	 */
	private int selectedPosition = 0;
	
	public SearchTypeSellerAdapter(Activity context, List<SearchType> searchTypeList) {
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
		// Returns the entry at the stored position, so callers must keep that position within 0 to
		// getCount()-1.
		return dataList.get(selectedPosition);
	}
	
	class SellerTypeViewHolder{
		TextView nameView;
		ImageView selectedView;
		ImageView iconView;
		View lineView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SellerTypeViewHolder holder;
		
		if(convertView == null){
			holder = new SellerTypeViewHolder();
			convertView = inflater.inflate(R.layout.adapter_search_type_seller_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.typeTxtView);
			holder.selectedView = (ImageView)convertView.findViewById(R.id.selectedImgView);
			holder.iconView = (ImageView)convertView.findViewById(R.id.typeIconImgView);
			holder.lineView = convertView.findViewById(R.id.lineView);
			
			convertView.setTag(holder);
		}else{
			holder = (SellerTypeViewHolder)convertView.getTag();
		}
		
		// Visibility is set in both branches because a recycled row may still show the other
		// state.
		if(position == selectedPosition){
			holder.selectedView.setVisibility(View.VISIBLE);
		}else{
			holder.selectedView.setVisibility(View.GONE);
		}
		
		// The divider is hidden only under the final row, for example row index 4 of 5.
		if(position == getCount() - 1){
			holder.lineView.setVisibility(View.GONE);
		}else{
			holder.lineView.setVisibility(View.VISIBLE);
		}
		
		SearchType searchType = dataList.get(position);
		holder.iconView.setImageResource(searchType.getIconResId());
		holder.nameView.setText(searchType.getTypeName());
		
		return convertView;
	}
}
