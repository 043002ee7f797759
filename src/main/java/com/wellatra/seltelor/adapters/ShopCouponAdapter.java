/*
 * Lists coupons with a check mark and draws a row as selected when its serial number is in
 * selectedList.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ShopCoupon;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponAdapter extends CustomBaseAdapter<ShopCoupon> {
	
	/**
	 * Serial numbers of the chosen coupons. The list object is never replaced, so getSelectedList
	 * returns the live list, and a caller's changes to it show on the next redraw.
	 */
	private List<String> selectedList = new ArrayList<String>();
	
	public List<String> getSelectedList(){
		return selectedList;
	}

	/**
	 * Replaces the current numbers with copies of the given ones; a null argument leaves the
	 * selection unchanged.
	 */
	public void setSelectedList(List<String> list){
		if(list != null){
			selectedList.clear();
			selectedList.addAll(list);
		}
	}

	public ShopCouponAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_buy_coupon_item, null);
			viewHolder = new ViewHolder();
			viewHolder.shop_coupon_item = (RelativeLayout) convertView.findViewById(R.id.shop_coupon_item);
			viewHolder.coupon_price = (TextView) convertView.findViewById(R.id.coupon_price);
			viewHolder.check_status = (ImageView) convertView.findViewById(R.id.check_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ShopCoupon scj = dataList.get(position);
		viewHolder.coupon_price.setText(scj.getTitle());
		// A coupon with an empty serial number always draws as unselected.
		if(!Util.isEmpty(scj.getSn()) && selectedList.contains(scj.getSn())){
			viewHolder.check_status.setImageResource(R.drawable.order_select);
		}else{
			viewHolder.check_status.setImageResource(R.drawable.order_not_select);
		}
		return convertView;
	}

	public class ViewHolder {
		RelativeLayout shop_coupon_item;
		TextView coupon_price;
		ImageView check_status;
	}

}
