/*
 * Binds MarketProduct items to grid cells: sale price, market price, commission, sales and
 * collection counts, overseas label, a square image, the listing date, the title with tag images,
 * and an active label. Rows reuse a holder and a click object kept in the view's tags, and the
 * click object gets the current position on every bind. The market price view is hidden unless its
 * value is positive.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ActiveLabelView;
import com.wellatra.seltelor.view.MoneyTextView;
import com.wellatra.seltelor.view.staggeredGridView.utils.DynamicHeightImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 新品陈列
 *
 */
@Deprecated
public class NewGoodsV3Adapter extends CustomBaseAdapter<MarketProduct> {

	public NewGoodsV3Adapter(Fragment fragment){
		super(fragment);
	}
	
	public NewGoodsV3Adapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		he viewHolder;
		hd itemClick;
		if(convertView == null){
			viewHolder = new he(this);
			itemClick = new hd(this);
			convertView = inflater.inflate(R.layout.activity_mystore_pinbu_item, null);
			
			viewHolder.a = (DynamicHeightImageView) convertView.findViewById(R.id.mystore_pinbu_item_iv);
			viewHolder.b = (TextView)convertView.findViewById(R.id.pinbu_item_tv2);
			viewHolder.c = (TextView)convertView.findViewById(R.id.pinbu_item_tv);
			viewHolder.d = (TextView)convertView.findViewById(R.id.product_info_sell_count);
			viewHolder.e = (TextView)convertView.findViewById(R.id.product_info_love_count);
			viewHolder.f = (TextView)convertView.findViewById(R.id.product_info_good_desc);
			viewHolder.g = (MoneyTextView)convertView.findViewById(R.id.newgoodsv3_tv_price);
			viewHolder.h = (MoneyTextView)convertView.findViewById(R.id.goods_market_price_tv);
			viewHolder.i = (MoneyTextView)convertView.findViewById(R.id.product_info_profit);
			viewHolder.j = (CircleImageView)convertView.findViewById(R.id.product_info_foreign_icon_img);
			viewHolder.k = (LinearLayout)convertView.findViewById(R.id.product_info_foreign_lay);
			viewHolder.l = (ActiveLabelView)convertView.findViewById(R.id.activelabelview);
			viewHolder.m = convertView.findViewById(R.id.pinbu_item_lay);

			viewHolder.m.setOnClickListener(itemClick);
			convertView.setTag(viewHolder);
			// The click object is stored under the m view's id, so the else branch can get it back
			// from a recycled row.
			convertView.setTag(viewHolder.m.getId(), itemClick);
		}else{
			viewHolder = (he)convertView.getTag();
			itemClick = (hd)convertView.getTag(viewHolder.m.getId());
		}
		
		// A recycled row keeps its click object, so the position is passed again here on every
		// bind.
		itemClick.a(position);
		
		MarketProduct item = dataList.get(position);
		// 设置 价格
		viewHolder.g.setShowMoney(item.getSale_price());
		// Setting GONE in the else branch stops a recycled cell from showing the previous item's
		// market price.
		if(item.getHighMarketPriceFloat()> 0){
            viewHolder.h.setVisibility(View.VISIBLE);
            viewHolder.h.setShowMoney(item.getHighMarketPrice());
        }else{
            viewHolder.h.setVisibility(View.GONE);
        }
		viewHolder.i.setShowMoney(item.getGoodsCommission());

		// findViewById returns null when the layout lacks that id, so d and e are checked before
		// use.
		if(viewHolder.d != null){
			viewHolder.d.setText(item.getFormatGoodsSalesNum());
		}
		if(viewHolder.e != null){
			viewHolder.e.setText(item.getFormatGoodsCollection());
		}
		ImageLoaderUtil.displayGoodsForeignLay(context,item.isGlobalBuysGoodsType(), viewHolder.k,
                viewHolder.f,viewHolder.j,item.getOverseasTagName(),item.getOverseasTagUrl(),getDisplayImageOptions());
		
		// A height ratio of 1 makes the image cell square.
		viewHolder.a.setHeightRatio(1);
		ImageLoaderUtil.displayImage(context, item.getPic_url(), viewHolder.a, getDisplayImageOptions());
		// 上新 数字提示
		setTimeTip(viewHolder, item);
		
		viewHolder.c.setText(item.getTitle());

		// 根据 内容设置 标志
		ImageLoaderUtil.displayGoodsTagImage(context, viewHolder.c, item.getTitle(), item.getTagImgUrlList());

		viewHolder.l.setActivePrice(1.0f, item.getDoubleEleven());
		return convertView;
	}

	/**
	 * 显示上新时间
	 */
	private void setTimeTip(he viewHolder, MarketProduct item) {
		// verifyTime is read as seconds and multiplied by 1000 to get milliseconds, then shown as
		// month and day followed by "上新". When it is empty, b is left as it was, so a recycled
		// cell keeps its old text. A non-numeric value makes parseLong throw
		// NumberFormatException.
		if(!Util.isEmpty(item.getVerifyTime())){
			long time = Long.parseLong(item.getVerifyTime())*1000;
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(time);
			String temp = new SimpleDateFormat("MM'月'dd'日'",Locale.getDefault()).format(c.getTime());
            viewHolder.b.setText(temp + "上新");
		}
	}	
	
}
