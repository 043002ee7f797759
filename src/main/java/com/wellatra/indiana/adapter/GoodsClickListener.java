/*
 * Opens the goods detail screen for a tapped item, working in one of two modes chosen by the
 * constructor used.
 */
package com.wellatra.indiana.adapter;

import android.view.View;

import com.melnerix.library.net.bean.model.Vo.treasure.GoodsDetailRequest;
import com.wellatra.indiana.entities.OrderDetail;
import com.wellatra.indiana.module.goodsdetail.IndGoodsDetailActivity;

final class GoodsClickListener implements View.OnClickListener {
    private RecommendGoodsAdapter recommendAdapter;
    private SetupCenterOrderAdapter setupAdapter;
    private OrderDetail goods;
    private int position;

    GoodsClickListener(RecommendGoodsAdapter adapter) {
        this.recommendAdapter = adapter;
    }

    GoodsClickListener(SetupCenterOrderAdapter adapter, OrderDetail goods) {
        this.setupAdapter = adapter;
        this.goods = goods;
    }

    /**
     * With a RecommendGoodsAdapter the goods id is read from its dataList at this position, so the
     * position must be updated whenever the listener is bound to a row; it starts at 0.
     */
    void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        GoodsDetailRequest request = new GoodsDetailRequest();
        if (recommendAdapter != null) {
            request.goodsId = recommendAdapter.dataList.get(position).getGoods_id();
        } else {
            // In order mode a tap does nothing unless the adapter's isGoToDetail flag allows
            // opening details.
            if (!setupAdapter.isGoToDetail) {
                return;
            }
            request.goodsId = goods.getGoods_id();
        }
        IndGoodsDetailActivity.startActivity(view.getContext(), request);
    }
}
