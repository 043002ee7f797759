/*
 * Completes a put-on-shelf request from the recommended list whose tag is the product being
 * shelved. On success it marks the product shelved, copies the buy link, goods id and rc_code_url
 * from the response, redraws the list, raises the shelf count, broadcasts the new state, records a
 * shelving statistic and confirms with a toast. On failure it clears the in-progress flag, redraws
 * and shows the server message.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.StatisticsUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class RecommendUpShelvesCallback extends GsonHttpResponseHandler<MarketProduct>{
    final PersonHomeRecommendGoodsAdapter owner;

    final PersonHomeRecommendGoodsAdapter.RecommendGoodsHolder holder;

    RecommendUpShelvesCallback(PersonHomeRecommendGoodsAdapter owner, Object tag, Class<MarketProduct> clazz, PersonHomeRecommendGoodsAdapter.RecommendGoodsHolder holder) {
        super(tag, clazz);
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object tag, MarketProduct marketProduct) {
        MarketProduct product = (MarketProduct) tag;
        //更新数据
        product.setShelvesStatus();
        // Unlike the master shelves callback, this sets no agent status and leaves the warehouse
        // count unchanged.
        if (marketProduct != null) {
            product.setBuy_url(marketProduct.getBuy_url());
            product.setWk_itemid(marketProduct.getGoods_id());
            product.setRc_code_url(marketProduct.getRc_code_url());
        }
        // Cleared before notifyDataSetChanged so the redraw reads the finished state.
        product.setRequesting(false);

        // The row may show other goods by now, so the shown rows are redrawn from their own goods.
        owner.notifyDataSetChanged();
        //更新上架商品数量
        GoodsTipUtil.shelvesAddGoodsCount();
        GoodsReceiverUtil.sendDownUpShelvesReceiver(owner.context, product.getId(), product.getWk_itemid(), product.getAgent_status(), product.getShelves(), product.getBuy_url());
        //上下架统计
        StatisticsUtil.wpGoodsShelves(owner.context, product);
        ToastUtil.showCenterForBusiness(owner.context, "上架成功");
    }

    @Override
    public void onFailure(Object tag, String errCode, String errMsg) {
        MarketProduct product = (MarketProduct) tag;
        product.setRequesting(false);
        owner.notifyDataSetChanged();
        ToastUtil.showCenterForServer(owner.context, new MSG(false, false, false, errMsg, errCode));
    }
}
