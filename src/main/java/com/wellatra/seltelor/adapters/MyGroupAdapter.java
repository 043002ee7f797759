/*
 * Grid adapter that shows one picture per MaterialInfo. When a column count of at least 1 is set,
 * each picture is given an equal share of the screen width, and its height is that width times
 * ratio. Each image view gets its position as a tag and a new click listener on every bind.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

public class MyGroupAdapter extends BaseAdapter<MaterialInfo> {

	private int column;
	private float ratio;
		
	int type;
	public void setType(int i){
		this.type = i;
	}
	
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public void setColumn(int column) {
		this.column = column;
	}
	
	public MyGroupAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder ;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_my_group_item, null);
			viewHolder.item_icon = (ImageView)convertView.findViewById(R.id.item_at_icon);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		MaterialInfo item = list.get(position);
		
		if(column >= 1 && item != null){
			// For example, a 1080 px screen with column 3 gives 360 px wide, and ratio 1.5 gives
			// 540 px high. context must be an Activity for this cast.
			int screenW = Util.getScreenWidth((Activity)context)/column;
			int screenH = (int)(ratio * screenW);
			viewHolder.item_icon.getLayoutParams().width = screenW;
			viewHolder.item_icon.getLayoutParams().height = screenH;
		}
		
		// This runs even when item is null, unlike the sizing step above.
		ImageLoaderUtil.displayImage(context, item.getPictureUrl(), viewHolder.item_icon);
				
		
		// A new listener object is made on every bind, and the current position is left in the
		// view's tag.
		viewHolder.item_icon.setTag(position);
		viewHolder.item_icon.setOnClickListener(new hc(this));

		return convertView;
	}

	public class ViewHolder {
		public ImageView item_icon;
		public ViewHolder(){
			item_icon = null;
		}
	}

}
