/*
 * Completes a put-on-shelf request from the recommended goods list; the tag is the product being
 * shelved, and the response body supplies server values copied onto it. On success the product is
 * marked agented and shelved, the whole list is redrawn, the shelf and warehouse counts rise, a
 * broadcast reports the new state and a toast confirms. On failure the list is redrawn, and code
 * 200004 opens a real-name authentication prompt, while any other code shows the server message.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class RecommendMasterShelvesCallback extends GsonHttpResponseHandler<MarketProduct> {
    final PersonHomeRecommendGoodsAdapter adapter;
    /**
     * This is the row the request started from; it is kept with product so the authentication
     * dialog listener can store both on the adapter.
     */
    final PersonHomeRecommendGoodsAdapter.RecommendGoodsHolder viewHolder;
    final MarketProduct product;

    RecommendMasterShelvesCallback(PersonHomeRecommendGoodsAdapter adapter, Object tag, Class clazz,
            PersonHomeRecommendGoodsAdapter.RecommendGoodsHolder viewHolder, MarketProduct product) {
        super(tag, clazz);
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public void onSuccess(final Object m, final MarketProduct m2) {
        MarketProduct marketProduct = m2;
        final MarketProduct buyUrlMarketProduct = (MarketProduct) m;
        buyUrlMarketProduct.setAgentStatus();
        buyUrlMarketProduct.setShelvesStatus();
        // A null response skips the copy and keeps the old buy link and ids, but the status
        // changes above still apply.
        if (marketProduct != null) {
            // For self goods the old item id is saved as the goods id before setWk_itemid
            // overwrites it.
            if (buyUrlMarketProduct.isSelfGoods()) {
                buyUrlMarketProduct.setWp_goods_id(buyUrlMarketProduct.getWk_itemid());
            }
            buyUrlMarketProduct.setBuy_url(marketProduct.getBuy_url());
            buyUrlMarketProduct.setWk_itemid(marketProduct.getGoods_id());
            buyUrlMarketProduct.setRc_code_url(marketProduct.getRc_code_url());
        }
        // Clearing the requesting flag before the redraw lets the row leave its
        // in-progress state.
        buyUrlMarketProduct.setRequesting(false);
        // The row may show other goods by now, so the shown rows are redrawn from their own goods.
        adapter.notifyDataSetChanged();
        GoodsTipUtil.shelvesAddGoodsCount();
        GoodsTipUtil.wareHoseAddGoodsCount();
        GoodsReceiverUtil.sendDownUpShelvesReceiver(adapter.context, buyUrlMarketProduct.getId(), buyUrlMarketProduct.getWk_itemid(), buyUrlMarketProduct.getAgent_status(), buyUrlMarketProduct.getShelves(), buyUrlMarketProduct
                .getBuy_url());
        ToastUtil.showCenterForBusiness(adapter.context, "上架成功");
    }

    @Override
    public void onFailure(final Object m, final String errorType, final String errorMsg) {
        MarketProduct marketProduct = (MarketProduct) m;
        marketProduct.setRequesting(false);
        adapter.notifyDataSetChanged();
        if ("200004".equals(errorType)) {
            D.showCustomHorizontal(adapter.context, "提示", "萌主，此类商品需实名认证后才可代销，请先进行实名认证哦~", "知道了", "去认证",
                    new RecommendShelvesAuthDialogListener(this));
        } else {
            ToastUtil.showCenterForServer(adapter.context, new MSG(false, false, false, errorMsg, errorType));
        }
    }
}
