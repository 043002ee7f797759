/*
 * Binds MarketProduct items into grid cells whose picture area is a square half the screen wide.
 * getView creates or reuses a ViewHolder stored in the cell's tag, then fills the picture and
 * label, the name and sale price, and a price area that depends on the sell type. Each cart button
 * gets a fresh click handler that reads the position from the button's tag and forwards it to the
 * listener registered with setOnShopCarClickListener. The constructor casts its context to
 * Activity, so it must be given an Activity.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoneyTextView;
import com.wellatra.seltelor.view.UIComponent.GoodsWithLabelView;

public class GridGoodsAdapter extends BaseAdapter<MarketProduct> {
	private int picWidthHeight = 0;
	/**
	 * Stays null until setOnShopCarClickListener is called; cart taps are ignored while it is null
	 * because ShopCarClickHandler checks it first.
	 */
	OnShopCarClickListener listener = null;
	public GridGoodsAdapter(Context context) {
		super(context);
		// Side of the square picture in pixels, for example 540 on a 1080-pixel-wide screen; the
		// cast throws ClassCastException for a non-Activity context.
		picWidthHeight = Util.getScreenWidth((Activity)context)/2;
	}

	public void setOnShopCarClickListener(OnShopCarClickListener listener){
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_goods_item_layout,null);
			viewHolder = new ViewHolder();
			viewHolder.goodsWithLabelView = (GoodsWithLabelView) convertView.findViewById(R.id.goodsWithLabelView);
			// The cast assumes the layout gives this view LinearLayout params; when there are
			// none, new square params are created instead of being edited in place.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.goodsWithLabelView.getLayoutParams();
			if (layoutParams == null) {
				layoutParams = new LinearLayout.LayoutParams(picWidthHeight, picWidthHeight);
			} else {
				layoutParams.width = picWidthHeight;
				layoutParams.height = picWidthHeight;
			}
			viewHolder.goodsWithLabelView.setLayoutParams(layoutParams);
			viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			viewHolder.tv_goods_price = (MoneyTextView) convertView.findViewById(R.id.tv_market_great_goods_price);
			viewHolder.tv_goods_market_price = (TextView) convertView.findViewById(R.id.tv_market_great_goods_discount);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.tv);
			viewHolder.tv_goods_commission = (TextView) convertView.findViewById(R.id.tv_goods_commission);
			viewHolder.iv_shop_car = (ImageView) convertView.findViewById(R.id.iv_shop_car);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every field is rebound on each call because a recycled cell still shows the previous
		// item's values.
		MarketProduct marketProduct = getItem(position);
		setGoodsWithLabelView(marketProduct, viewHolder, position);
		setGoodsInfo(marketProduct, viewHolder);
		setShopCarOnClick(viewHolder, position);
		return convertView;
	}

	private void setGoodsWithLabelView(MarketProduct marketProduct, ViewHolder viewHolder, int position) {
		viewHolder.goodsWithLabelView.setGoods(marketProduct);
		viewHolder.goodsWithLabelView.setActiveLabel(0.3f, marketProduct.getDoubleEleven());
		// Stores the position on the picture view so code that reads this tag can map the view
		// back to its item.
		viewHolder.goodsWithLabelView.setTag(position);
	}

	private void setGoodsInfo(MarketProduct marketProduct, ViewHolder viewHolder) {
		viewHolder.tv_goods_name.setText(marketProduct.getTitle());
		viewHolder.tv_goods_price.setShowMoney(marketProduct.getSale_price());
		setMarketPrice(marketProduct, viewHolder);
	}

	private void setMarketPrice(MarketProduct marketProduct, ViewHolder viewHolder) {
		// Defaults to 1 (show the market price). It becomes 0 when the sale price is at least the
		// market price: sale 129 against market 99 hides it, sale 99 against market 129 shows it.
		// A null or non-numeric price makes parsing throw, the exception is swallowed, and the
		// flag stays 1.
		int isShowMarketPrice = 1;
		try {
			if(Float.parseFloat(marketProduct.getSale_price())>= Float.parseFloat(marketProduct.getMarket_price())){
					isShowMarketPrice=0;
				}else{
					isShowMarketPrice=1;
				}
		} catch (Exception e) {
		}
		// Sell type 1 uses textView as a plain label, with the struck market price and the
		// commission in their own views. Sell type 2 puts the struck market price in textView and
		// hides the other two. Any other value leaves these views as the recycled cell had them.
		if(marketProduct.getSellTypeInt() == 1){ //分销
			viewHolder.tv_goods_market_price.setVisibility(View.VISIBLE);
			viewHolder.tv_goods_commission.setVisibility(View.VISIBLE);
			viewHolder.textView.setText("返佣  ");
			viewHolder.textView.setTextSize(13);
			viewHolder.textView.setVisibility(View.VISIBLE);
			// Clears the strike-through a type-2 binding may have left on this reused view, so the
			// label is not crossed out.
			viewHolder.textView.setPaintFlags(viewHolder.textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			viewHolder.tv_goods_market_price.setText("￥"+marketProduct.getMarket_price());
			// Paint.setFlags replaces all paint flags with strike-through only, rather than adding
			// to them.
			viewHolder.tv_goods_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (isShowMarketPrice == 0){
                // INVISIBLE keeps the view's space in the layout, so cells where the price is
                // hidden keep the same shape.
                viewHolder.tv_goods_market_price.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.tv_goods_market_price.setVisibility(View.VISIBLE);
            }
			viewHolder.tv_goods_commission.setText("￥"+marketProduct.getCommission());
		}else if(marketProduct.getSellTypeInt() == 2){ //正常
			viewHolder.tv_goods_market_price.setVisibility(View.GONE);
			viewHolder.textView.setTextSize(14);
			viewHolder.textView.setText("￥"+marketProduct.getMarket_price());
			viewHolder.textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (isShowMarketPrice == 0){
                viewHolder.textView.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.textView.setVisibility(View.VISIBLE);
            }
			viewHolder.tv_goods_commission.setVisibility(View.GONE);
		}
	}

	private void setShopCarOnClick(ViewHolder viewHolder, int position) {
		// ShopCarClickHandler reads this Integer tag back when the button is tapped, so the tag
		// must be set on every bind before the click happens.
		viewHolder.iv_shop_car.setTag(Integer.valueOf(position));
		viewHolder.iv_shop_car.setOnClickListener(new ShopCarClickHandler(this));
	}

	public interface OnShopCarClickListener {
		void addShopCar(int position);
	}

	/**
	 * Caches the views looked up once per inflated cell, so findViewById is not repeated on every
	 * getView call.
	 */
	public class ViewHolder {
		public ViewHolder() {
			goodsWithLabelView = null;
			tv_goods_name= null;
			tv_goods_price = null;
			tv_goods_market_price = null;
			textView = null;
			tv_goods_commission = null;
			iv_shop_car = null;
		}

		public GoodsWithLabelView goodsWithLabelView; //商品图片+活动标签
		public TextView tv_goods_name; //商品名称
		public MoneyTextView tv_goods_price;//现价
		public TextView tv_goods_market_price; //市场价格 for e-shop微店
		public TextView textView; //市场价格 for 微店正常商品
		public TextView tv_goods_commission; //佣金 for e-shop微店
		public ImageView iv_shop_car; //购物车按钮 for e-shop微店
	}

	/**
	 * Holds the adapter so it can read the listener current at tap time, not at bind time.
	 */
	class ShopCarClickHandler implements View.OnClickListener {
		final GridGoodsAdapter adapter;

		ShopCarClickHandler(GridGoodsAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			if (adapter.listener != null) {
				adapter.listener.addShopCar((Integer) v.getTag());
			}
		}
	}
}
