/*
 * Adapts MarketProduct items into either two-column grid cards (VerticalGoodsInfoView) or
 * full-width list rows (HorizontalGoodsInfoView), picking the layout from the inherited
 * currExhiBitType value. On first use of a row, getView inflates the layout and stores a holder as
 * the view's plain tag. It also stores one ItemClickListener as a keyed tag under the goods view's
 * id, and both are reused when the row is recycled. goodsTypeDis, set through the chainable
 * setter, turns on a sales-count line with its own text colours. A tap on a card sends a
 * statistics event built from the product at the listener's current position.
 */
package com.wellatra.seltelor.adapters;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.search.adapter.SearchResultAdapter;
import com.wellatra.seltelor.utils.AnalysisURLUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.HorizontalGoodsInfoView;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

public class GoodsStaggerGridAdapter extends SearchResultAdapter<MarketProduct> {

    /**
     * Display variant chosen by the caller; the value 2 adds the formatted sales-count text and
     * recolours the sales and price text in both layouts.
     */
    private int goodsTypeDis;

    public GoodsStaggerGridAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Returns the adapter itself so the call can be chained onto the constructor.
     */
    public GoodsStaggerGridAdapter setGoodsTypeDis(int goodsTypeDis) {
        this.goodsTypeDis = goodsTypeDis;
        return this;
    }

    @Override
    public int getViewTypeCount() {
        // Two row layouts, 0 for grid cards and 1 for list rows; the count must cover every value
        // getItemViewType returns so that a ListView only hands back a recycled view of the
        // matching type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the adapter-wide display mode, not from the position, so at any
        // moment every row has the same type.
        if ("list".equals(currExhiBitType)) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsStaggerViewHolder viewHolder = null;
        ItemClickListener clickListener = null;
        // Id of the clickable goods view, used as the key for the listener tag.
        int cliclResId = 0;
        if (convertView == null) {
            viewHolder = new GoodsStaggerViewHolder();
            clickListener = new ItemClickListener();
            switch (getItemViewType(position)) {
                case 0:
                    convertView = inflater.inflate(R.layout.adapter_search_result_goods_grid_v4_item, null);
                    viewHolder.goodsVerticalView = (VerticalGoodsInfoView) convertView.findViewById(R.id.goodsInfo);
                    viewHolder.goodsVerticalView.setOnClickListener(clickListener);
                    cliclResId = viewHolder.goodsVerticalView.getId();
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.adapter_search_result_goods_v4_item, null);
                    viewHolder.goodsHorizontalView = (HorizontalGoodsInfoView) convertView.findViewById(R.id.goodsInfo);
                    viewHolder.goodsHorizontalView.setOnClickListener(clickListener);
                    cliclResId = viewHolder.goodsHorizontalView.getId();
                    break;
            }
            convertView.setTag(viewHolder);
            // The keyed tag keeps the listener apart from the holder in the plain tag; Android
            // requires such a key to be a resource id, which the layout's R.id.goodsInfo id is.
            convertView.setTag(cliclResId, clickListener);
        } else {
            // Type-matched recycling means the holder field for this position's type was filled
            // when the view was created, so the id lookup below finds the stored listener.
            viewHolder = (GoodsStaggerViewHolder) convertView.getTag();
            switch (getItemViewType(position)) {
                case 0:
                    cliclResId = viewHolder.goodsVerticalView.getId();
                    break;
                case 1:
                    cliclResId = viewHolder.goodsHorizontalView.getId();
                    break;
            }
            clickListener = (ItemClickListener) convertView.getTag(cliclResId);
        }
        // One listener serves the row across all the positions it is recycled for, so its position
        // is reset on every bind; without this, a tap would report the position the view was first
        // built for.
        clickListener.setPosition(position);
        MarketProduct product = dataList.get(position);
        switch (getItemViewType(position)) {
            case 0:
                viewHolder.goodsVerticalView.setGoodsNameMaxLines(2).setLayoutsLines(2)
                        .needShowSeperate(true).setSellInfoVisible(true);
                viewHolder.goodsVerticalView.setGoodsInfo(product);
                if (goodsTypeDis == 2) {
                    // Builds the sales label by wrapping the product's formatted sales count in
                    // fixed text before and after it.
                    viewHolder.goodsVerticalView.setSellNum("销量" + product.getFormatGoodsSalesNum() + "件");

                    viewHolder.goodsVerticalView.setSellNumTextAttr(0, "#000000");
                    viewHolder.goodsVerticalView.setTvPriceTextAttr(0, "#7a7a7a");
                }

                viewHolder.goodsVerticalView.setActiveLabel(0.6f, product.getDoubleEleven());
                int space = 0;
                // With space at 0 each column is half the screen, e.g. a 1080 px wide screen gives
                // 540 px.
                int width = (Util.getScreenWidth(context) - space) / 2;
                // The picture URL yields an image ratio; only a positive ratio resizes the image,
                // otherwise the card keeps whatever ratio it last had.
                if (AnalysisURLUtil.getBitmapStaio(product.getPic_url()) > 0) {
                    viewHolder.goodsVerticalView.setGoodsImageRatioByWidth(width,
                            AnalysisURLUtil.getBitmapStaio(product.getPic_url()));
                }
                break;
            case 1:
                // List rows reset the layout and fix the image at 130 dp wide with ratio 1, i.e.
                // square, before the product is bound.
                viewHolder.goodsHorizontalView.resetLayouts(1);
                viewHolder.goodsHorizontalView.setGoodsImageRatioByWidth(Util.dpToPx(context.getResources(), 130), 1f);
                viewHolder.goodsHorizontalView.setGoodsInfo(product);
                viewHolder.goodsHorizontalView.setGoodsNameMaxLines(2);
                if (goodsTypeDis == 2) {
                    viewHolder.goodsHorizontalView.setSellNum("销量" + product.getFormatGoodsSalesNum() + "件");

                    viewHolder.goodsHorizontalView.setSellNumTextAttr(0, "#000000");
                    viewHolder.goodsHorizontalView.setTvPriceTextAttr(0, "#7a7a7a");
                }
                viewHolder.goodsHorizontalView.setActiveLabel(0.6f, product.getDoubleEleven());
                break;
        }

        return convertView;
    }

    /**
     * Only the field matching the row's view type is ever set; the other stays null.
     */
    class GoodsStaggerViewHolder {
        VerticalGoodsInfoView goodsVerticalView;
        HorizontalGoodsInfoView goodsHorizontalView;
    }

    // Records a statistics event when a goods card is tapped
    class ItemClickListener implements View.OnClickListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(final View v) {
            // The listener reads dataList at tap time, so it sees the list as it is then, not as
            // it was at bind time.
            final MarketProduct product = dataList.get(position);
            IStatistics.getInstance(context)
                    .pageStatisticWithSupplier("supply_allgood",
                            "good",
                            "tap",
                            product.getAid(),
                            product.getWp_goods_id().split("_")[1],
                            position);
            if (goodsTypeDis == 1) {
            }
        }
    }
}
