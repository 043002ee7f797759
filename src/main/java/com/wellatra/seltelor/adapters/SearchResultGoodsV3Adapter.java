/*
 * Binds MarketProduct search results to one of two layouts: a list row when switchType is 1, and a
 * grid cell otherwise. With switchType 2, each image also gets a height ratio read from its URL,
 * giving a staggered waterfall. Each view keeps a GoodsViewHolder as its tag and a
 * GoodsClickListener under a keyed tag, so a recycled view reuses both and getView only rebinds
 * the position and product data. A tap on the root layout records a statistics event that carries
 * the label set through setLabel.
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
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.AnalysisURLUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ActiveLabelView;
import com.wellatra.seltelor.view.MoneyTextView;
import com.wellatra.seltelor.view.staggeredGridView.utils.DynamicHeightImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchResultGoodsV3Adapter extends CustomBaseAdapter<MarketProduct> {

	/** 1：列表样式； 2：瀑布流； 其他：网格样式 */
	private int switchType;
	/**
	 * Label sent with every click statistic; it stays null until setLabel is called.
	 */
	private String label;


	/**
	 * getItemViewType and getView read this field on each call, so views already on screen keep
	 * their old layout until they are rebound.
	 */
	public void setSwitchType(int switchType) {
		this.switchType = switchType;
	}


	public SearchResultGoodsV3Adapter(Activity context) {
		super(context);
	}

	public SearchResultGoodsV3Adapter(Fragment fragment) {
		super(fragment);
	}

	/**
	 * Returns the adapter so the call can be chained after construction.
	 */
	public SearchResultGoodsV3Adapter setLabel(String label) {
		this.label = label;
		return this;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only two view types exist: waterfall and grid share type 0, and the list uses type 1.
		if(switchType != 1){
			return 0;
		}else{
			return 1;
		}
	}

	class GoodsViewHolder {
		/** 根节点布局 */
		View rootLayout;
		/** 商品图片 */
		DynamicHeightImageView imageView;
		/** 商品名称 */
		TextView nameView;
		/** 售卖价格 */
		MoneyTextView sellingPriceView;
		/** 市场价格 */
		MoneyTextView originalPriceView;
		/** 商品已售数量 */
		TextView salesNumView;
		/** 商品被收藏数量 */
		TextView collectionNumView;
		/** 商品出处 */
		TextView foreignView;
		/** 商品出处图标 */
		CircleImageView foreignImageView;
		LinearLayout foreignLayout;
		/** 活动价标签 */
		ActiveLabelView activeLabelView;
	}


	/**
	 * There is one listener per recycled view, and its position is overwritten on every bind.
	 */
	class GoodsClickListener implements View.OnClickListener {

		private int position;

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			MarketProduct product = dataList.get(position);
			// A product the util treats as empty is skipped without recording a statistic.
			if(Util.isEmpty(product))
				return;

			//统计用户点击商品
			IStatistics istatistics = IStatistics.getInstance(context);
			// The event records the goods ID, the recommendation list ID and the tapped position
			// as text, for example "3" for the fourth item.
			istatistics.pageStatisticWithGoodsList("goodlist", 
					"good", "tap", null, null, 
					label, null, null, product.getWp_goods_id(), product.getRecomListId(), position+"", null);
		}

	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsViewHolder holder;
		GoodsClickListener clickListener;

		if (convertView == null) {
			holder = new GoodsViewHolder();
			clickListener = new GoodsClickListener();

			switch (getItemViewType(position)) {
			case 0:// 商品网格样式
				convertView = inflater.inflate(
						R.layout.adapter_global_search_goods_grid_v4_item,
						null);
				break;
			case 1:// 商品列表样式
				convertView = inflater.inflate(
						R.layout.adapter_global_goods_list_v4_item,
						null);
				break;
			}

			holder.imageView = (DynamicHeightImageView) convertView
					.findViewById(R.id.goodsImgView);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.goodsNameView);
			holder.salesNumView = (TextView) convertView
					.findViewById(R.id.salesNumTxtView);
			holder.collectionNumView = (TextView) convertView
					.findViewById(R.id.userCollectionNumTxtView);
			holder.foreignView = (TextView) convertView
					.findViewById(R.id.foreignTxtView);
			holder.sellingPriceView = (MoneyTextView) convertView
					.findViewById(R.id.sellingPriceTxtView);
			holder.originalPriceView = (MoneyTextView) convertView
					.findViewById(R.id.originalPriceTxtView);
			holder.foreignImageView = (CircleImageView) convertView.findViewById(R.id.foreignCircleImgView);
			holder.foreignLayout = (LinearLayout) convertView
					.findViewById(R.id.foreignLinLay);
			holder.activeLabelView = (ActiveLabelView)convertView.findViewById(R.id.activeLabelView);
			holder.rootLayout = convertView.findViewById(R.id.rootLay);

			holder.rootLayout.setOnClickListener(clickListener);
			convertView.setTag(holder);
			// Stored under the root layout's ID so the else branch can find it again; setTag(int,
			// Object) needs an application resource ID as the key.
			convertView.setTag(holder.rootLayout.getId(), clickListener);

		} else {
			holder = (GoodsViewHolder) convertView.getTag();
			clickListener = (GoodsClickListener) convertView.getTag(holder.rootLayout.getId());
		}

		// Must be set on each bind, because a recycled view's listener still holds its previous
		// position.
		clickListener.setPosition(position);
		MarketProduct maketProduct = dataList.get(position);

		holder.sellingPriceView.setShowMoney(maketProduct.getSale_price());
		// The market price is shown only when its numeric value is positive; otherwise the view is
		// removed from the layout.
		if (maketProduct.getHighMarketPriceFloat() > 0) {
			holder.originalPriceView.setVisibility(View.VISIBLE);
			holder.originalPriceView.setShowMoney(maketProduct.getHighMarketPrice());
		} else
			holder.originalPriceView.setVisibility(View.GONE);

		// 商品已售数据量
		if(holder.salesNumView != null)
			holder.salesNumView.setText(maketProduct.getFormatGoodsSalesNum());
		// 商品被收藏数量
		if(holder.collectionNumView != null)
			holder.collectionNumView.setText(maketProduct
					.getFormatGoodsCollection());

		// Shows or hides the overseas origin block according to the product's global-buy flag,
		// with its tag name and icon.
		ImageLoaderUtil.displayGoodsForeignLay(
				context,
				maketProduct.isGlobalBuysGoodsType(),
				holder.foreignLayout,
				holder.foreignView,
				holder.foreignImageView,
				maketProduct.getOverseasTagName(),
				maketProduct.getOverseasTagUrl(),
				getDisplayImageOptions()
				);

		// In waterfall mode the height ratio is parsed from the picture URL, so each cell takes
		// its image's proportions.
		if (switchType == 2) {//瀑布流
			String stairo_url = maketProduct.getPic_url();
			double ratio = AnalysisURLUtil.getBitmapStaio(stairo_url);
			holder.imageView.setHeightRatio(ratio);
		} else {
			// Resetting to 0 matters because grid and waterfall share a view type, so a recycled
			// view may still carry a waterfall ratio.
			holder.imageView.setHeightRatio(0);
		}
		ImageLoaderUtil.displayImage(
				context, 
				maketProduct.getPic_url(), 
				holder.imageView, 
				getDisplayImageOptions());

		// The plain title is set first; the tag images are then added to the same text view.
		holder.nameView.setText(maketProduct.getTitle());
		
		/**
		 * 商品标签相关
		 */
		ImageLoaderUtil.displayGoodsTagImage(context, holder.nameView, maketProduct.getTitle(),
				maketProduct.getTagImgUrlList());
		
		//设置活动标签
		holder.activeLabelView.setActivePrice(0.6f, maketProduct.getDoubleEleven());
		
		return convertView;
	}

}
