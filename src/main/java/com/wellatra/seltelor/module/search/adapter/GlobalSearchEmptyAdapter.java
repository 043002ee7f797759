/*
 * RecyclerView adapter for the no-results page. It shows a header row and a guess-you-like title
 * row, followed by recommended products in a list. The two title rows are placeholder
 * MarketProducts marked with sentinel ids. getItemViewType maps those ids to view types 0 and 1
 * and everything else to 2. onCreateViewHolder and onBindViewHolder branch on the same mapping.
 * clearGoodsData and addAllGoodsData keep the two placeholders at the front whenever products are
 * loaded.
 */
package com.wellatra.seltelor.module.search.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.BaseRecyclerViewHolder;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.DynamicRecyclerViewHolder;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.BaseRecyclerViewHolder.SingleLineRecyclerViewHolder;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 没有搜索到数据时的适配器 目前只有 【猜你喜欢】
 */

public class GlobalSearchEmptyAdapter extends BaseRecyclerViewAdapter {
    /**
     * These sentinel ids mark placeholder rows. Products whose own id matched either one would be
     * rendered as a title row instead of a product.
     */
    private final String HEADER_CODE = "-1HeaderApp";
    private final String CAINIXIHUAN_CODE = "-2HeaderApp";

    /**
     * The list starts empty, so no title rows appear until clearGoodsData or addAllGoodsData runs.
     */
    private List<MarketProduct> list = new ArrayList<>();
    private Activity activity;

    public GlobalSearchEmptyAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The header is added before the guess-you-like row, so they always occupy positions 0 and 1
     * in that order.
     */
    private void addHeaderData() {
        //add head view data
        MarketProduct headerProduct = new MarketProduct();
        headerProduct.setId(HEADER_CODE);
        list.add(headerProduct);

        MarketProduct guessLikeProduct = new MarketProduct();
        guessLikeProduct.setId(CAINIXIHUAN_CODE);
        list.add(guessLikeProduct);
    }

    public List<MarketProduct> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1.
     */
    public MarketProduct getItem(int i) {
        return list.get(i);
    }

    @Override
    public boolean isPinnedItem(int position) {
        return false;
    }

    /**
     * Position 0 maps to type 0, position 1 to type 1, and product rows to type 2. These types
     * match the branches in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (list == null || list.size() == 0)
            return 0;
        MarketProduct marketProduct = list.get(position);
        if (HEADER_CODE.equals(marketProduct.getId()))
            return 0;
        if (CAINIXIHUAN_CODE.equals(marketProduct.getId()))
            return 1;
        return 2;
    }

    /**
     * Clearing re-adds the two title rows, so after this call the list holds exactly those two
     * placeholders.
     */
    public void clearGoodsData() {
        list.clear();
        addHeaderData();
    }

    /**
     * A null or empty list returns early and leaves the existing rows unchanged, including an
     * empty list staying without title rows. For example, three products give five rows: header at
     * 0, guess-you-like at 1, and products at 2 to 4.
     */
    public void addAllGoodsData(List<MarketProduct> list) {
        if (list == null || list.size() == 0)
            return;
        clearGoodsData();
        this.list.addAll(list);
    }

    /**
     * Only types 0, 1 and 2 produced by getItemViewType reach here, so the null holder is never
     * returned for them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        View v = null;
        if (viewType == 0) {
            v = LayoutInflater.from(activity).inflate(R.layout.layout_global_search_empty_head_view, parent, false);
            holder = new HeaderViewHolder(v);
        } else if (viewType == 1) {
            v = LayoutInflater.from(activity).inflate(R.layout.layout_global_search_cainixihuan_view, parent, false);
            holder = new GuessYouLikeViewHolder(v);
        } else if (viewType == 2) {
            v = LayoutInflater.from(activity).inflate(R.layout.adapter_global_search_empty_recommend_item, parent, false);
            holder = new RecommendProductViewHolder(v);
        }
        return holder;
    }

    /**
     * Title rows have nothing to bind. Only product rows are cast to RecommendProductViewHolder,
     * which matches what type 2 creates.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketProduct product = list.get(position);
        if (!HEADER_CODE.equals(product.getId()) && !CAINIXIHUAN_CODE.equals(product.getId())) {
            ((RecommendProductViewHolder) holder).bindData(product, position);
        }
    }

    class GuessYouLikeViewHolder extends SingleLineRecyclerViewHolder {
        private TextView textView;

        public GuessYouLikeViewHolder(View v) {
            super(v, activity);
            textView = (TextView) v.findViewById(R.id.textView);
        }

    }

    class HeaderViewHolder extends SingleLineRecyclerViewHolder {
        private TextView textView;

        public HeaderViewHolder(View v) {
            super(v, activity);
            textView = (TextView) v.findViewById(R.id.textView);
        }

    }


    /**
     * Holds the bound product so RecommendItemClickListener can read it when the card is tapped.
     */
    class RecommendProductViewHolder extends DynamicRecyclerViewHolder {
        private VerticalGoodsInfoView goodsView;
        MarketProduct product;

        public RecommendProductViewHolder(View itemView) {
            super(itemView, activity);
            goodsView = (VerticalGoodsInfoView) itemView.findViewById(R.id.goodsInfo);
        }

        /**
         * A null product is skipped, so a reused holder keeps its previous content and product.
         */
        public void bindData(MarketProduct product, int position) {
            if (product == null)
                return;
            this.product = product;
            goodsView.setGoodsNameMaxLines(2).setLayoutsLines(2).needShowSeperate(true).setSellInfoVisible(true);
            goodsView.setGoodsInfo(product);
            goodsView.setSellNum("销量" + product.getFormatGoodsSalesNum() + "件");
            goodsView.setTvPriceTextAttr(0, "#7a7a7a");
            goodsView.setActiveLabel(0.6f, product.getDoubleEleven());
            // The image is sized to half the screen width with ratio 1, making it square. For
            // example, a 1080 px screen gives a 540 px image.
            goodsView.setGoodsImageRatioByWidth(Util.getScreenWidth(activity) / 2, 1f);//正方形
            // A new listener is attached on every bind so the captured position matches this row
            // after recycling.
            goodsView.setOnClickListener(new RecommendItemClickListener(this, position));
        }
    }

}
