/*
 * Binds MarketProduct search results to either a two-column grid cell or a full-width list row,
 * chosen for the whole adapter by currExhiBitType rather than per position. getView builds each
 * row once, caching a ViewHolder and a GoodsClickListener on the row view. On reuse it only
 * updates the listener's position and rebinds the product. The label and currSearchType from the
 * chained setters are read at bind and click time, so they affect rows bound after they are set.
 * Taps send a goods-list statistics event carrying the label, product ids and row position.
 */
package com.wellatra.seltelor.shopmamager.index.search.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.search.AbstractSearchResultFragment;
import com.wellatra.seltelor.module.search.adapter.SearchResultAdapter;
import com.wellatra.seltelor.utils.AnalysisURLUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.UIComponent.HorizontalGoodsInfoView;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

public class ShopIndexSearchGoodsAdapter extends SearchResultAdapter<MarketProduct> {

	/**
	 * Only the field matching the row's view type is filled; the other stays null.
	 */
	class ViewHolder {
		VerticalGoodsInfoView verticalView;//竖视
		//横视
		HorizontalGoodsInfoView horizontalView;
	}

	/**
	 * One listener per inflated row, reused with that row; its position is reset on every bind so
	 * a recycled row reports the product it now shows.
	 */
	class GoodsClickListener implements View.OnClickListener {
		private int position;
		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Reads dataList at click time, so the stored position must still be in range of the
			// current list.
			MarketProduct product = dataList.get(position);
			if(!Util.isEmpty(product)){
				IStatistics.getInstance(context).pageStatisticWithGoodsList("goodlist", "good", "tap", null, null,
						label, null, null, product.getWp_goods_id(), product.getRecomListId(), position+"", null);
			}
		}
	}

	/**
	 * Set only by the fragment constructor; the grid image sizing reads it.
	 */
	private AbstractSearchResultFragment mFragment;
	private String label;
	private SearchType currSearchType;

	public ShopIndexSearchGoodsAdapter(Activity context) {
		super(context);
	}

	public ShopIndexSearchGoodsAdapter(AbstractSearchResultFragment fragment) {
		super(fragment);
		this.mFragment = fragment;
	}

	public ShopIndexSearchGoodsAdapter setLabel(String label) {
		this.label = label;
		return this;
	}

	public ShopIndexSearchGoodsAdapter setCurrSearchType(SearchType currSearchType) {
		this.currSearchType = currSearchType;
		return this;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 1 for "list" and 0 for anything else, null included, so every row has the same
		// type until currExhiBitType changes.
		return "list".equals(currExhiBitType) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int layoutId = 0;
		ViewHolder holder = null;
		GoodsClickListener goodsClickListener = null;
		if (convertView == null) {
			holder = new ViewHolder();
			goodsClickListener = new GoodsClickListener();
			switch (getItemViewType(position)) {
				case 0://竖版
					convertView = inflater.inflate(R.layout.adapter_search_result_goods_grid_v4_item, null);
					holder.verticalView = (VerticalGoodsInfoView) convertView.findViewById(R.id.goodsInfo);
					holder.verticalView.setOnClickListener(goodsClickListener);
					layoutId = holder.verticalView.getId();
					break;
				case 1://横版
					convertView = inflater.inflate(R.layout.adapter_search_result_goods_v4_item, null);
					holder.horizontalView = (HorizontalGoodsInfoView) convertView.findViewById(R.id.goodsInfo);
					holder.horizontalView.setOnClickListener(goodsClickListener);
					layoutId = holder.horizontalView.getId();
					break;
			}
			convertView.setTag(holder);
			// Stores the listener keyed by the goods view's own id, so the reuse branch can fetch
			// it back through holder's view getId() without another ViewHolder field.
			convertView.setTag(layoutId, goodsClickListener);
		} else {
			// A recycled row was inflated for the same view type, so the matching holder field is
			// non-null here.
			holder = (ViewHolder) convertView.getTag();
			switch (getItemViewType(position)) {
				case 0://竖版
					goodsClickListener = (GoodsClickListener) convertView.getTag(holder.verticalView.getId());
					break;
				case 1://横版
					goodsClickListener = (GoodsClickListener) convertView.getTag(holder.horizontalView.getId());
					break;
			}
		}
		goodsClickListener.setPosition(position);
		MarketProduct goodsInfo = dataList.get(position);
		switch (getItemViewType(position)) {
			case 0:
				holder.verticalView.setGoodsNameMaxLines(2)
						.setLayoutsLines(2)
						.needShowSeperate(true)
						.setSellInfoVisible(true);
				holder.verticalView.setGoodsInfo(goodsInfo);
				// For the buy search type the formatted sales count is shown as sell info, in
				// black, and the price text is greyed.
				if(currSearchType!=null&&currSearchType.getType() == VKConstants.SHOP_INDEX_BUY_SEARCH_TYPE.getType()){
					holder.verticalView.setSellNum("销量"+goodsInfo.getFormatGoodsSalesNum() + "件");
					holder.verticalView.setSellNumTextAttr(0, "#000000");
					holder.verticalView.setTvPriceTextAttr(0, "#7a7a7a");
				}

				// 双11标签
				holder.verticalView.setActiveLabel(0.6f, goodsInfo.getDoubleEleven());

				// Resizes the image only when the URL yields a positive ratio; otherwise the view
				// keeps its own sizing.
				float bitmapStaio = AnalysisURLUtil.getBitmapStaio(goodsInfo.getPic_url());
				if (bitmapStaio > 0) {
					int itemMargin = mFragment.getItemMargin(true);
					int screenWidth = Util.getScreenWidth(context);
					// Two columns with a margin at both edges and one between them: a 1080 px
					// screen with 20 px margins gives (1080 - 60) / 2 = 510 px per cell.
					int adapterWith = (screenWidth - itemMargin * 3) / 2;
					holder.verticalView.setGoodsImageRatioByWidth(adapterWith, AnalysisURLUtil.getBitmapStaio(goodsInfo.getPic_url()));
				}
				break;
			case 1:
				holder.horizontalView.resetLayouts(1);
				// List rows always use a 130 dp image at ratio 1, independent of the picture URL.
				holder.horizontalView.setGoodsImageRatioByWidth(Util.dpToPx(context.getResources(), 130), 1);
				holder.horizontalView.setGoodsInfo(goodsInfo);
				holder.horizontalView.setGoodsNameMaxLines(2);
				if(currSearchType!=null&&currSearchType.getType() == VKConstants.SHOP_INDEX_BUY_SEARCH_TYPE.getType()){
					holder.horizontalView.setSellNum("销量"+goodsInfo.getFormatGoodsSalesNum() + "件");
					holder.horizontalView.setSellNumTextAttr(0, "#000000");
					holder.horizontalView.setTvPriceTextAttr(0, "#7a7a7a");
				}

				// 双11标签
				holder.horizontalView.setActiveLabel(0.6f, goodsInfo.getDoubleEleven());
				break;

		}

		return convertView;
	}

}
