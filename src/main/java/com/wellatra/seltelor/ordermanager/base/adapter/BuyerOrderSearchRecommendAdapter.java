/*
 * Displays a search screen's fallback list: an empty-result banner, a fixed title row, then
 * recommended products in a RecyclerView. The single list holds two placeholder MarketProduct
 * entries whose ids mark the header rows, followed by real products. getItemViewType turns each
 * entry's id into type 0, 1 or 2, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder binds data only for product rows, because the header holders fill in their
 * fixed content when they are created.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class BuyerOrderSearchRecommendAdapter extends BaseRecyclerViewAdapter {
    /**
     * Positions 0 and 1 hold the header placeholders and products follow, so product positions are
     * offset by two.
     */
    private List<MarketProduct> list;
    private Activity activity;

    /**
     * These ids act as markers, so any real product whose id equals one of these strings would be
     * shown as a header row.
     */
    private final String HEADER_IMAGE = "image";
    private final String HEADER_TEXT = "text";

    public BuyerOrderSearchRecommendAdapter(Activity activity) {
        list = new ArrayList<>();
        this.activity = activity;
        // Adding the headers during construction makes them the first two rows before any product
        // can be appended.
        addHeaderData();
    }

    private void addHeaderData() {
        MarketProduct marketProduct0 = new MarketProduct();
        marketProduct0.setId(HEADER_IMAGE);
        list.add(marketProduct0);

        MarketProduct marketProduct1 = new MarketProduct();
        marketProduct1.setId(HEADER_TEXT);
        list.add(marketProduct1);
    }

    /**
     * Returns the field itself, so products added through it appear in the adapter. Clearing it
     * would also remove the two header rows.
     */
    public List<MarketProduct> getList() {
        return list;
    }

    public MarketProduct getItem(int position) {
        return list.get(position);
    }

    @Override
    public boolean isPinnedItem(int position) {
        // No row, header or product, is reported as pinned.
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        // After construction the list always holds the headers, so this branch is only reached if
        // a caller empties the list through getList().
        if (list == null || list.size() == 0) {
            type = 0;
        } else {
            // For example, position 0 has id "image" and gets type 0, position 1 has id "text" and
            // gets type 1, and position 2 holds a product and gets type 2.
            MarketProduct marketProduct = list.get(position);
            if (HEADER_IMAGE.equals(marketProduct.getId())) {
                type = 0;
            } else if (HEADER_TEXT.equals(marketProduct.getId())) {
                type = 1;
            } else {
                type = 2;
            }
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder = null;

        // These cases must match the numbers returned by getItemViewType. Any other value leaves
        // the holder null.
        switch (viewType){
            case 0:
                View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_global_search_empty_head_view, parent, false);
                viewHolder = new EmptyOrderViewHolder(emptyView);
                break;
            case 1:
                View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_global_search_cainixihuan_view, parent,false);
                viewHolder = new GuessLikeHeaderViewHolder(headerView);
                break;
            case 2:
                View goodsView = LayoutInflater.from(activity).inflate(R.layout.adapter_global_search_empty_recommend_item, parent, false);
                viewHolder = new GoodsViewHolder(goodsView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketProduct product = list.get(position);

        // The cast below depends on every non-header row having type 2, which creates a
        // GoodsViewHolder.
        if (HEADER_IMAGE.equals(product.getId()) || HEADER_TEXT.equals(product.getId())) {
            //头部项不用绑定
        } else {
            ((GoodsViewHolder) holder).bindProduct(product, position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * “猜你喜欢” header，普通viewholder
     */
    class GuessLikeHeaderViewHolder extends SingleLineRecyclerViewHolder {
        private TextView titleView;

        public GuessLikeHeaderViewHolder(View itemView) {
            super(itemView, BuyerOrderSearchRecommendAdapter.this.activity);

            titleView = (TextView) itemView.findViewById(R.id.textView);
            titleView.setText("猜你喜欢");
        }
    }

    /**
     * 空列表没有数据时header，普通viewholder
     */
    class EmptyOrderViewHolder extends SingleLineRecyclerViewHolder {
        private TextView messageView;
        private ImageView iconView;

        public EmptyOrderViewHolder(View itemView) {
            super(itemView, BuyerOrderSearchRecommendAdapter.this.activity);

            messageView = (TextView) itemView.findViewById(R.id.textView);
            iconView = (ImageView) itemView.findViewById(R.id.imgview);

            // The message and icon are fixed, which is why binding skips this row.
            messageView.setText("没找到订单哦~");
            iconView.setImageResource(R.drawable.icon_empty_search_order);
        }
    }

    /**
     * Holder for product rows. It keeps the last bound product and passes the bind-time position
     * to its click listener.
     */
    class GoodsViewHolder extends DynamicRecyclerViewHolder {
        MarketProduct product;
        private VerticalGoodsInfoView goodsInfoView;

        public GoodsViewHolder(View itemView) {
            super(itemView, BuyerOrderSearchRecommendAdapter.this.activity);

            goodsInfoView = (VerticalGoodsInfoView) itemView.findViewById(R.id.goodsInfo);
        }

        public void bindProduct(MarketProduct product, int position) {
            if (product == null) {
                return;
            }

            this.product = product;

            // Limits the goods name to one line, sets the layout to two lines and hides the
            // separator before the product data is applied.
            goodsInfoView.setGoodsNameMaxLines(1).setLayoutsLines(2).needShowSeperate(false);
            goodsInfoView.setGoodsInfo(product);
            goodsInfoView.setSellInfoVisible(false);
            // Passes half the screen width with a ratio of 1.0. On a 1080-pixel-wide screen, for
            // example, the width argument is 540.
            goodsInfoView.setGoodsImageRatioByWidth(Util.getScreenWidth(BuyerOrderSearchRecommendAdapter.this.activity) / 2, 1.0F);
            // A new listener is created on every bind, so the position it holds stays current when
            // a recycled holder is rebound.
            goodsInfoView.setOnClickListener(new ItemClickListener(this, position));
        }
    }
}
