/*
 * A list adapter for grouped goods, where each SortInfo row holds a group header and a horizontal
 * strip of VerticalGoodsInfoView cells, one per MarketProduct. The header, including its "more"
 * link, shows only on a group's first row (rowIndex 0). The link opens the shop index search
 * through a per-row SearchClickListener kept in a keyed view tag. Cells are reused across binds:
 * existing children are rebound or hidden, and new ones are appended only when a row has more
 * products than children. The cell image width is computed lazily on the first bind from the
 * fragment's activity, so the fragment must be attached by then.
 */
package com.wellatra.seltelor.adapters;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.entities.SortInfo;
import com.wellatra.seltelor.shopmamager.index.search.ShopIndexSearchV4Activity;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

public class GoodStuffListAdapter2 extends CustomBaseAdapter<SortInfo> {
	/**
	 * 列数目
	 */
	private int goodsColumn = 2;
	/**
	 * 商品信息上边距
	 */
	private int marginTop = context.getResources().getDimensionPixelSize(
			R.dimen.dp10);
	/**
	 * 商品信息上边距,单位像素
	 */
	private int space = context.getResources().getDimensionPixelSize(
			R.dimen.dp1);
	private String aId;
	/**
	 * Stays 0 until the first getView. For example, a 1080-pixel screen with 4dp at density 3 (12
	 * px) gives (1080 - 12) / 2 = 534.
	 */
	private int imgWidth;

	class SearchClickListener implements View.OnClickListener {

		private SortInfo info;

		public void setInfo(SortInfo info) {
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			SearchType type = null;
			// Scenarios "1" selects the distribution search type. Any other value, including null,
			// selects the buy type.
			if ("1".equals(info.getScenarios())) {
				type = VKConstants.SHOP_INDEX_DISTRI_SEARCH_TYPE;
			} else {
				type = VKConstants.SHOP_INDEX_BUY_SEARCH_TYPE;
			}
			// info is only set on rowIndex-0 binds, which are also the only rows whose header, and
			// so moreTxt, is visible.
			ShopIndexSearchV4Activity.startActivity(context, aId, null,
					info.getSortName(), type);
		}

	}

	/**
	 * @param fragment
	 */
	public GoodStuffListAdapter2(Fragment fragment) {
		// The field initialisers for marginTop and space run right after this call, so they read
		// the context the superclass has just set.
		super(fragment);
	}

	/**
	 * @param activityId
	 * @return GoodStuffListAdapter2 for chain
	 */
	public GoodStuffListAdapter2 setAid(String activityId) {
		this.aId = activityId;
		return this;
	}

	/**
	 * @param goodsColumn
	 * @return GoodStuffListAdapter2 for chain
	 */
	public GoodStuffListAdapter2 setGoodsColumn(int goodsColumn) {
		this.goodsColumn = goodsColumn;
		return this;
	}

	class GoodsViewHolder {
		TextView groupNameTxt;
		TextView moreTxt;
		RelativeLayout groupNameReLay;
		LinearLayout goodsInfoLinLay;
		LinearLayout labelLinLay;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder goodsViewHolder;
		SearchClickListener searchClickListener;
		if (convertView == null) {
			goodsViewHolder = new GoodsViewHolder();
			searchClickListener = new SearchClickListener();
			// 加载商Item信息控件
			convertView = inflater.inflate(
					R.layout.adapter_goods_stuff_item2, null);
			goodsViewHolder.groupNameTxt = (TextView) convertView
					.findViewById(R.id.groupNameTxtView);
			goodsViewHolder.moreTxt = (TextView) convertView
					.findViewById(R.id.moreTxtView);
			goodsViewHolder.groupNameReLay = (RelativeLayout) convertView
					.findViewById(R.id.groupNameReLay);
			goodsViewHolder.goodsInfoLinLay = (LinearLayout) convertView
					.findViewById(R.id.goodsInfoLinLay);
			goodsViewHolder.labelLinLay = (LinearLayout) convertView
					.findViewById(R.id.labelLinLay);
			goodsViewHolder.moreTxt.setOnClickListener(searchClickListener);
			convertView.setTag(goodsViewHolder);
			// Keying the listener by moreTxt's id keeps it with the recycled row, so later binds
			// update the same listener instead of creating one.
			convertView.setTag(goodsViewHolder.moreTxt.getId(),
					searchClickListener);
		} else {
			goodsViewHolder = (GoodsViewHolder) convertView.getTag();
			searchClickListener = (SearchClickListener) convertView
					.getTag(goodsViewHolder.moreTxt.getId());
		}

		SortInfo sortInfo = dataList.get(position);
		LinearLayout.LayoutParams layPara = (LinearLayout.LayoutParams) goodsViewHolder.labelLinLay
				.getLayoutParams();
		// Both branches set margin, padding and header visibility, because a recycled view may
		// come from either kind of row.
		if (sortInfo.getRowIndex() == 0) {
			goodsViewHolder.groupNameReLay.setVisibility(View.VISIBLE);
			layPara.topMargin = marginTop;
			goodsViewHolder.labelLinLay.setPadding(0, 0, 0, 0);
			goodsViewHolder.groupNameTxt.setText(sortInfo.getSortName());
			searchClickListener.setInfo(sortInfo);
		} else {
			layPara.topMargin = 0;
			goodsViewHolder.labelLinLay.setPadding(0, space, 0, 0);
			goodsViewHolder.groupNameReLay.setVisibility(View.GONE);
		}

		if (imgWidth == 0) {
			imgWidth = (Util.getScreenWidth(fragment.getActivity()) - DensityUtil
					.dp2px(context, 4.0F)) / 2;
		}

		addGoodsInfo(sortInfo, goodsViewHolder);
		return convertView;
	}

	/**
	 * @param sortInfo
	 * @param holder
	 */
	private void addGoodsInfo(SortInfo sortInfo, GoodsViewHolder holder) {
		// weightSum equals goodsColumn and each added cell has weight 1, so with the default of 2,
		// two cells split the row evenly.
		holder.goodsInfoLinLay.setWeightSum(goodsColumn);
		if (sortInfo.getMarketProductList() != null
				&& sortInfo.getMarketProductList().size() != 0) {
			// 提取信息数目
			int infoSize = sortInfo.getMarketProductList().size();
			// Children beyond the product count are hidden rather than removed, so a later row
			// with more products can rebind them.
			for (int j = 0; j < holder.goodsInfoLinLay.getChildCount(); j++) {
				View goodsView = holder.goodsInfoLinLay.getChildAt(j);
				VerticalGoodsInfoView goodsInfoView = (VerticalGoodsInfoView) goodsView;
				if (j >= infoSize) {
					goodsView.setVisibility(View.GONE);
					continue;
				}
				goodsView.setVisibility(View.VISIBLE);
				initVerticalGoodsInfoView(goodsInfoView, sortInfo, j,
						sortInfo.getMarketProductList().get(j));
			}

			// For example, with 3 children and 5 products, children 0 to 2 are rebound above and
			// cells 3 and 4 are created and appended here.
			if (infoSize > holder.goodsInfoLinLay.getChildCount()) {
				for (int j = holder.goodsInfoLinLay.getChildCount(); j < infoSize; j++) {
					MarketProduct marketProduct = sortInfo
							.getMarketProductList().get(j);
					VerticalGoodsInfoView goodsInfoView = new VerticalGoodsInfoView(
							context);
					initVerticalGoodsInfoView(goodsInfoView, sortInfo, j,
							marketProduct);
					LinearLayout.LayoutParams layPara = new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					// Even indices get a right margin and odd indices a left margin of space / 2
					// each, so a neighbouring pair is separated by about space pixels.
					if (j % 2 == 0) {
						layPara.rightMargin = space / 2;
					} else {
						layPara.leftMargin = space / 2;
					}
					holder.goodsInfoLinLay.addView(goodsInfoView, layPara);
				}
			}
		} else {
			// A null or empty product list hides every existing cell while keeping them for reuse.
			for (int j = 0; j < holder.goodsInfoLinLay.getChildCount(); j++) {
				(holder.goodsInfoLinLay.getChildAt(j)).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * @param goodsInfoView
	 * @param sortInfo
	 * @param j
	 * @param marketProduct
	 */
	private void initVerticalGoodsInfoView(
			VerticalGoodsInfoView goodsInfoView, SortInfo sortInfo, int j,
			MarketProduct marketProduct) {
		goodsInfoView.setGoodsNameMaxLines(2).setLayoutsLines(2)
				.needShowSeperate(true).setSellInfoVisible(true);
		goodsInfoView.setGoodsInfo(marketProduct);
		goodsInfoView.setGoodsNameTextAttr(0, "#7a7a7a");
		// The sort code picks which count is shown and the price color. Other codes set neither,
		// so a reused cell keeps the text and color from its previous bind.
		if ("2".equals(sortInfo.getSortCode())) {
			goodsInfoView.setSellNum("销量" + marketProduct.getFormatGoodsSalesNum()
					+ "件");
			goodsInfoView.setTvPriceTextAttr(0, "#7a7a7a");
		} else if ("7".equals(sortInfo.getSortCode())) {
			goodsInfoView.setSellNum(marketProduct.getSellerCount() + "人在卖");
			goodsInfoView.setTvPriceTextAttr(0, "#333333");
		} else if ("4".equals(sortInfo.getSortCode())) {
			goodsInfoView.setSellNum(marketProduct.getCollectedCount() + "人收藏");
			goodsInfoView.setTvPriceTextAttr(0, "#7a7a7a");
		}
		goodsInfoView.setActiveLabel(0.7f, marketProduct.getDoubleEleven());
		// A ratio of 1 makes each product image a square of imgWidth pixels.
		goodsInfoView.setGoodsImageRatioByWidth(imgWidth, 1);
		goodsInfoView.setOnClickListener(new GoodStuffClickListener(this));
	}

}
