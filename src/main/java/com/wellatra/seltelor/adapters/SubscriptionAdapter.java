/*
 * Draws a subscription message list that mixes MarketingAdvertisement items with other objects,
 * which are shown as timestamp header text. getItemViewType picks one of four layouts: 2 for
 * non-advertisement headers, 1 for small image rows (show_style not 0), and, for show_style 0, 0
 * for a large 200dp image if the next item is a show_style 1 advertisement, otherwise 3 for an
 * image-and-text card with summary and send time. Advertisement rows between headers form a group,
 * and isFirst and isLast choose rounded-corner backgrounds so each group looks like one card.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 订阅消息列表适配器
 */
public class SubscriptionAdapter extends BaseAdapter<Object> {

    /**
     * Converted from 4dp and 10dp once, then applied to each advertisement row on every bind.
     */
    private int paddingLR = 0;
    private int paddingTB = 0;

	public SubscriptionAdapter(Context context) {
		super(context);
	    paddingLR = Util.dpToPx(context.getResources(), 4);
	    paddingTB = Util.dpToPx(context.getResources(), 10);
	}

	public class ViewHolder {
		public ImageView item_icon = null;
		public ImageView item_line = null;
		public TextView item_title = null;
		public TextView item_summary = null;
		public TextView item_time = null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		int type = getItemViewType(position);
		// Every type fills item_title; only type 3 also has a summary, a divider line and a time.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
			case 1: 
				convertView = inflater.inflate(R.layout.subscription_small_listview_item, null);
				convertView.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, Util.dpToPx(context.getResources(), 70)));
				holder.item_icon = (ImageView)convertView.findViewById(R.id.item_icon);
				holder.item_title = (TextView)convertView.findViewById(R.id.item_title);
				break;
				
			case 0: 
				convertView = inflater.inflate(R.layout.subscription_big_listview_item, null);
				convertView.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, Util.dpToPx(context.getResources(), 200)));
				holder.item_icon = (ImageView)convertView.findViewById(R.id.item_icon);
				holder.item_title = (TextView)convertView.findViewById(R.id.item_title);
				break;
			case 2: 
				convertView = inflater.inflate(R.layout.timestamp_listview_item, null);
				convertView.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, Util.dpToPx(context.getResources(), 70)));
				holder.item_title = (TextView)convertView.findViewById(R.id.item_title);
				break;
			case 3: 
				convertView = inflater.inflate(R.layout.subscription_bigandtxt_listview_item, null);
				holder.item_icon = (ImageView)convertView.findViewById(R.id.item_icon);
				holder.item_title = (TextView)convertView.findViewById(R.id.item_title);
				holder.item_summary = (TextView)convertView.findViewById(R.id.item_summary);
				holder.item_line = (ImageView)convertView.findViewById(R.id.item_line);
				holder.item_time = (TextView)convertView.findViewById(R.id.item_time);
				break;
			default:
				break;
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Object object = getItem(position);

		// Header rows show the object's String.valueOf text.
		if(type == 2){
			holder.item_title.setText(String.valueOf(object));
		}else if(type == 3){
			MarketingAdvertisement content = (MarketingAdvertisement) object;
			ImageLoaderUtil.displayImage(context, content.getImg(), holder.item_icon);
			holder.item_title.setText(content.getName());
			// An empty summary hides both the summary text and its divider line.
			if(!TextUtils.isEmpty(content.getSummary())){
				holder.item_summary.setText(content.getSummary());
				holder.item_summary.setVisibility(View.VISIBLE);
				holder.item_line.setVisibility(View.VISIBLE);
			}else{
				holder.item_summary.setVisibility(View.GONE);
				holder.item_line.setVisibility(View.GONE);
			}
			
			// send_time is formatted as "yyyy-MM-dd HH:mm:ss" by DateParser.
			holder.item_time.setText(DateParser.timestamp2dateStringFormat(content.getSend_time(),"yyyy-MM-dd HH:mm:ss"));
			setBackgroud(position, convertView);
			// Padding is set after the background because setting a background drawable that has
			// its own padding replaces the view's padding.
			convertView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
		}else{
			MarketingAdvertisement content = (MarketingAdvertisement) object;
			ImageLoaderUtil.displayImage(context, content.getImg(), holder.item_icon);
			holder.item_title.setText(content.getName());
			setBackgroud(position, convertView);
			convertView.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
		}
		
		return convertView;
	}
	
	private boolean isFirst(int position){
		// A row starts a group at the top of the list or right after a header. With [header, adA,
		// adB, header, adC], adA is first and adC is first.
		if(position == 0 || getItemViewType(position-1) == 2){
			return true;
		}
		return false;
	}
	
	private boolean isLast(int position){
		// In the same example adB is last, being followed by a header, and adC is last as the
		// final item, so adC gets the fully rounded background.
		if(position == getCount()-1 || getItemViewType(position+1) == 2){
			return true;
		}
		return false;
	}
	
	private void setBackgroud(int position ,View convertView){
		// Checks both ends first, so a group of one row gets all four corners rounded.
		if(isFirst(position) && isLast(position)){
			convertView.setBackgroundResource(R.drawable.border_gray_bg_white_round);
		}else if(isFirst(position)){
			convertView.setBackgroundResource(R.drawable.border_gray_bg_white_top_left_right_round);
		}else if(isLast(position)){
			convertView.setBackgroundResource(R.drawable.border_gray_bg_white_bottom_left_right_round);
		}else{
			convertView.setBackgroundResource(R.drawable.border_gray_bg_white);
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		Object object = getItem(position);
		if(object instanceof MarketingAdvertisement){
			MarketingAdvertisement content = (MarketingAdvertisement) object;
			// show_style 0 takes its look from the next item; any other style is the small row.
			if(content.getShow_style() == 0){
				return getType(position);
			}else{
				return 1;
			}
		}else{
			return 2;
		}
	}
	
	// 下一项为 show_style 1 时用大图样式，否则用图文样式
	private int getType(int position){
		// The last item has no next item, so it always falls back to type 3. With [style 0
		// advertisement, style 1 advertisement], position 0 gives 0 and position 1 gives 1.
		if(position!=getCount()-1){
			Object nextObject = getItem(position+1);
			if(nextObject instanceof MarketingAdvertisement && ((MarketingAdvertisement)nextObject).getShow_style()==1){
				return 0;
			}
		}
		return 3;
	}
	
	@Override
    public int getViewTypeCount() {
		// Adds three to the base class's count to make room for the four types 0 to 3 used here.
		return super.getViewTypeCount()+2+1;
	}
}
