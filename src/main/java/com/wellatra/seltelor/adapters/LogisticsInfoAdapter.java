/*
 * Draws a vertical timeline of LogisticsInfo entries, each row with a round icon, two text lines
 * and connector lines above and below it. In express mode the row's position picks its look: the
 * first entry is highlighted, the last one ends the line, and the rest are plain. Customer mode
 * styles every row the same way. The mode comes from the constructor and can be changed with
 * setAdapterType, which does not redraw the list.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.LogisticsInfo;

public class LogisticsInfoAdapter extends CustomBaseAdapter<LogisticsInfo> {

	/**
	 * Values for adapterType that choose the branch in getView; any other value leaves the rows as
	 * inflated or recycled.
	 */
	public final static int TYPE_EXPRESS = 0;
	public final static int TYPE_CUSTOMER = 1;

	private int adapterType;

	/**
	 * Both icons are loaded once in the constructor and shared by every row.
	 */
	private Drawable iconGreenRoundDrawable;
	private Drawable iconGreyRoundDrawable;

	public LogisticsInfoAdapter(Activity context, int adapterType) {
		super(context);
		iconGreenRoundDrawable = context.getResources().getDrawable(R.drawable.icon_red_round);
		iconGreyRoundDrawable = context.getResources().getDrawable(R.drawable.icon_grey_round);
		this.adapterType = adapterType;
	}

	public void setAdapterType(int adapterType) {
		this.adapterType = adapterType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogisticsInfoViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new LogisticsInfoViewHolder();
			convertView = inflater.inflate(R.layout.adapter_logistics_info_item, null);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.roundImgView);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.timeTxtView);
			viewHolder.locationView = (TextView) convertView.findViewById(R.id.locationTxtView);
			viewHolder.topLineView = convertView.findViewById(R.id.topImgLineView);
			viewHolder.bottomLineView = convertView.findViewById(R.id.bottomLineView);
			viewHolder.viewLineView=(TextView)convertView.findViewById(R.id.viewline);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LogisticsInfoViewHolder) convertView.getTag();
		}
		LogisticsInfo logisticsInfo = dataList.get(position);
		viewHolder.timeView.setText(logisticsInfo.getContext());
		viewHolder.locationView.setText(logisticsInfo.getTime());

		switch(adapterType) {
		case TYPE_EXPRESS:
			// The first row has no top connector, uses the highlight icon and grey10 text, and
			// hides the extra divider; its bottom connector shows only when more rows follow, so a
			// single entry gets no line below it.
			if(position == 0) {
				viewHolder.topLineView.setVisibility(View.GONE);
				viewHolder.iconView.setImageDrawable(iconGreenRoundDrawable);
				viewHolder.timeView.setTextColor(convertView.getResources().getColor(R.color.grey10));
				viewHolder.locationView.setTextColor(convertView.getResources().getColor(R.color.grey10));
				viewHolder.viewLineView.setVisibility(View.GONE);
				if(dataList.size() == 1) {
					viewHolder.bottomLineView.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.bottomLineView.setVisibility(View.VISIBLE);
				}
			} else if(position == dataList.size() - 1 && dataList.size() != 1) {
				viewHolder.topLineView.setVisibility(View.VISIBLE);
				viewHolder.iconView.setImageDrawable(iconGreyRoundDrawable);
				viewHolder.timeView.setTextColor(convertView.getResources().getColor(R.color.grey2));
				viewHolder.locationView.setTextColor(convertView.getResources().getColor(R.color.grey2));
				viewHolder.bottomLineView.setVisibility(View.INVISIBLE);
				viewHolder.viewLineView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.topLineView.setVisibility(View.VISIBLE);
				viewHolder.iconView.setImageDrawable(iconGreyRoundDrawable);
				viewHolder.timeView.setTextColor(convertView.getResources().getColor(R.color.grey2));
				viewHolder.locationView.setTextColor(convertView.getResources().getColor(R.color.grey2));
				viewHolder.bottomLineView.setVisibility(View.VISIBLE);
				viewHolder.viewLineView.setVisibility(View.VISIBLE);
			}

			break;
		case TYPE_CUSTOMER:
			// Customer mode sets only the top connector, icon and text colours; bottomLineView and
			// viewLineView keep whatever visibility the layout or a recycled row left them with.
			viewHolder.topLineView.setVisibility(View.VISIBLE);
			viewHolder.iconView.setImageDrawable(iconGreyRoundDrawable);
			viewHolder.timeView.setTextColor(convertView.getResources().getColor(R.color.grey2));
			viewHolder.locationView.setTextColor(convertView.getResources().getColor(R.color.grey2));
			break;
		}
		return convertView;
	}

	class LogisticsInfoViewHolder {
		ImageView iconView;
		TextView timeView;
		TextView locationView;
		View topLineView;
		TextView viewLineView;
		View bottomLineView;
	}
}
