/*
 * Binds recommended products to grid cells showing an image, a name with tag images, selling and
 * original prices, and an overseas badge. Each inflated cell gets one click listener, stored on
 * the cell under the root layout's id so a recycled cell reuses it. Every bind updates the
 * listener's position so that clicks refer to the product currently shown.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.ordermanager.IndianaPayActivity;
import com.wellatra.indiana.utils.AnalysisURLUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.view.MoneyTextView;
import com.wellatra.indiana.view.staggeredGridView.utils.DynamicHeightImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendGoodsAdapter extends CustomBaseAdapter<MarketProduct> {

	IndianaPayActivity.PayTypeMode payTypeMode;
	public RecommendGoodsAdapter(Activity activity) {
		super(activity);
	}
	/**
	 * Returns this so the call can be chained after construction.
	 */
	public RecommendGoodsAdapter setPayTypeMode(IndianaPayActivity.PayTypeMode mode){
		payTypeMode = mode;
		return this;
	}


	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		GoodsViewHolder holder;
		GoodsClickListener	clickListener;
		if (arg1 == null) {
			holder = new GoodsViewHolder(this);
			clickListener = new GoodsClickListener(this);
			arg1 = inflater.inflate(
					R.layout.adapter_search_result_goods_grid_v3_item, null);

			holder.goodsImgView = (DynamicHeightImageView) arg1
					.findViewById(R.id.goodsImgView);
			holder.goodsNameView = (TextView) arg1
					.findViewById(R.id.goodsNameView);
			holder.foreignTxtView = (TextView) arg1
					.findViewById(R.id.foreignTxtView);
			holder.sellingPriceTxtView = (MoneyTextView) arg1
					.findViewById(R.id.sellingPriceTxtView);
			holder.originalPriceTxtView = (MoneyTextView) arg1
					.findViewById(R.id.originalPriceTxtView);
			holder.foreignCircleImgView = (CircleImageView) arg1
					.findViewById(R.id.foreignCircleImgView);
			holder.foreignLinLay = (LinearLayout) arg1
					.findViewById(R.id.foreignLinLay);
			holder.rootLay = arg1.findViewById(R.id.rootLay);

			//注册点击效果
			holder.rootLay.setOnClickListener(clickListener);
			arg1.setTag(holder);
			// A second, keyed tag sits beside the holder tag. Its key is the root view's resource
			// id, the kind of id that View.setTag(int, Object) accepts.
			arg1.setTag(holder.rootLay.getId(), clickListener);
		} else {
			holder = (GoodsViewHolder) arg1.getTag();
			clickListener = (GoodsClickListener) arg1.getTag(holder.rootLay.getId());
		}
		// This runs on both the new and the recycled path, because a recycled listener still holds
		// the old position.
		clickListener.setPosition(position);

		MarketProduct product = dataList.get(position);
		holder.sellingPriceTxtView.setShowMoney(product.getSale_price());
		holder.originalPriceTxtView.setShowMoney(product
				.getMarketPriceFloat());

		ImageLoaderUtil.displayGoodsForeignLay(context,
				product.isGlobalBuysGoodsType(), holder.foreignLinLay,
				holder.foreignTxtView, holder.foreignCircleImgView,
				product.getOverseasTagName(), product.getOverseasTagUrl(),
				getDisplayImageOptions());
		// The height ratio is computed from the product's image URL and set before loading starts,
		// so the cell takes its height before the bitmap arrives.
		holder.goodsImgView.setHeightRatio(AnalysisURLUtil
				.getBitmapStaio(product.getIndex_image()));

		ImageLoaderUtil.displayImage(context, product.getIndex_image(),
				holder.goodsImgView, getDisplayImageOptions());
		ImageLoaderUtil.displayGoodsTagImage(context, holder.goodsNameView,
				product.getTitle(), product.getTagImgUrlList());
		return arg1;
	}

}
