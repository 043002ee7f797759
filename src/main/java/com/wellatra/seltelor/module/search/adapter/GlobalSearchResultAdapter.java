/*
 * ListView adapter for global product search results. It renders each MarketProduct either as a
 * grid card (vertical view) or as a list row (horizontal view), depending on the exhibit type set
 * through SearchResultAdapter. Recycled rows keep their holder in the default tag and their click
 * listener in a tag keyed by the goods view id. The listener's position is refreshed on every
 * getView call.
 */
package com.wellatra.seltelor.module.search.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.module.search.AbstractSearchResultFragment;
import com.wellatra.seltelor.utils.AnalysisURLUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.HorizontalGoodsInfoView;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

public class GlobalSearchResultAdapter extends SearchResultAdapter<MarketProduct> {

    private String label;
    /**
     * Computed lazily on the first getView as three item margins from the fragment. It stays 0,
     * and is retried, while the fragment is not an AbstractSearchResultFragment.
     */
    int totalMargin;

    public GlobalSearchResultAdapter(Fragment fragment) {
        super(fragment);
    }

    public GlobalSearchResultAdapter setLabel(String label) {
        this.label = label;
        return this;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView keep grid and list rows in separate recycle pools, so a converted
        // view always has the matching holder field.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one type. "list" selects the horizontal layout, and any other value,
        // including null, selects the grid card.
        return "list".equals(currExhiBitType) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = 0;
        ResultItemHolder holder = null;
        ResultItemClickListener listener = null;
        if (convertView == null) {
            holder = new ResultItemHolder();
            listener = new ResultItemClickListener();
            viewType = getItemViewType(position);
            if (viewType == 0) {
                convertView = inflater.inflate(R.layout.adapter_search_result_goods_grid_v4_item, null);
                holder.verticalView = (VerticalGoodsInfoView) convertView.findViewById(R.id.goodsInfo);
                holder.verticalView.setOnClickListener(listener);
                // viewType is reused to hold the goods view id, which then serves as the tag key
                // for the listener. setTag(int, Object) requires a resource id as its key.
                viewType = holder.verticalView.getId();
            } else if (viewType == 1) {
                convertView = inflater.inflate(R.layout.adapter_search_result_goods_v4_item, null);
                holder.horizontalView = (HorizontalGoodsInfoView) convertView.findViewById(R.id.goodsInfo);
                holder.horizontalView.setOnClickListener(listener);
                viewType = holder.horizontalView.getId();
            }
            convertView.setTag(holder);
            convertView.setTag(viewType, listener);
        } else {
            // The recycled view comes from this type's pool, so the holder field for the current
            // type is the non-null one.
            holder = (ResultItemHolder) convertView.getTag();
            viewType = getItemViewType(position);
            if (viewType == 0) {
                listener = (ResultItemClickListener) convertView.getTag(holder.verticalView.getId());
            } else if (viewType == 1) {
                listener = (ResultItemClickListener) convertView.getTag(holder.horizontalView.getId());
            }
        }
        if (totalMargin == 0) {
            if (fragment != null && fragment instanceof AbstractSearchResultFragment) {
                totalMargin = ((AbstractSearchResultFragment) fragment).getItemMargin(true) * 3;
            }
        }
        // Resetting the position on each call keeps a recycled row's listener pointing at the
        // product now shown.
        listener.setPosition(position);
        MarketProduct product = dataList.get(position);
        // Recomputed because viewType was overwritten with a view id during inflation.
        viewType = getItemViewType(position);
        if (viewType == 0) {
            holder.verticalView.setGoodsNameMaxLines(2).setLayoutsLines(2).needShowSeperate(true).setSellInfoVisible(true);
            holder.verticalView.setGoodsInfo(product);
            holder.verticalView.setSellNum("销量" + product.getFormatGoodsSalesNum() + "件");
            holder.verticalView.setTvPriceTextAttr(0, "#7a7a7a");
            holder.verticalView.setActiveLabel(0.6f, product.getDoubleEleven());
            // When a positive ratio is obtained from the picture URL, the image is sized at once
            // to half of the screen width minus totalMargin. For example, (1080 - 30) / 2 = 525
            // px. Otherwise the image is loaded and GoodsImageLoadListener receives the result.
            if (AnalysisURLUtil.getBitmapStaio(product.getPic_url()) > 0) {
                holder.verticalView.setGoodsImageRatioByWidth((Util.getScreenWidth(context) - totalMargin) / 2
                        , AnalysisURLUtil.getBitmapStaio(product.getPic_url()));
            } else
                ImageLoaderUtil.loadImage(context, product.getPic_url(), null, new GoodsImageLoadListener(this, holder));
        } else if (viewType == 1) {
            holder.horizontalView.resetLayouts(1);
            // List rows use a fixed square image 130 dp wide, converted to pixels for the current
            // screen density.
            holder.horizontalView.setGoodsImageRatioByWidth(Util.dpToPx(context.getResources(), 130), 1);
            holder.horizontalView.setGoodsInfo(product);
            holder.horizontalView.setSellNum("销量" + product.getFormatGoodsSalesNum() + "件");
            holder.horizontalView.setTvPriceTextAttr(0, "#7a7a7a");
            holder.horizontalView.setGoodsNameMaxLines(2);
            holder.horizontalView.setActiveLabel(0.6f, product.getDoubleEleven());
        }
        return convertView;
    }

    class ResultItemHolder {
        HorizontalGoodsInfoView horizontalView;
        VerticalGoodsInfoView verticalView;
    }

    class ResultItemClickListener implements View.OnClickListener {

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {

        }

    }

}
