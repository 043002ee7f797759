package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Handles the remove-from-shelf request; the tag is the MarketProduct and the response body,
 * the list of goods ids taken down, is not read.
 */
class ShelvesDownCallback extends GsonHttpResponseHandler<List<String>>{

    final PersonHomeCategoryMoreGoodsAdapter owner;

    final PersonHomeCategoryMoreGoodsAdapter.GoodsViewHolder holder;

    ShelvesDownCallback(PersonHomeCategoryMoreGoodsAdapter owner, Object tag, Type typeOfT, PersonHomeCategoryMoreGoodsAdapter.GoodsViewHolder holder) {
        super(tag, typeOfT);
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object tag, List<String> response) {
        MarketProduct product = (MarketProduct) tag;
        // The product is marked unlisted before the UI switches so they agree.
        product.setNoShelvesStatus();
        product.setRequesting(false);
        // The row may show other goods by now, so the shown rows are redrawn from their own goods.
        owner.notifyDataSetChanged();
        //更新上架商品数量
        GoodsTipUtil.shelvesSubGoodsCount();
        // Broadcast so other screens mirror the new shelf state.
        GoodsReceiverUtil.sendDownUpShelvesReceiver(owner.context, product.getId(), product.getWk_itemid(), product.getAgent_status(), product.getShelves(), product.getBuy_url());
        ToastUtil.showCenterForBusiness(owner.context, "下架成功");
    }

    @Override
    public void onFailure(Object tag, String errCode, String errMsg) {
        // On failure only the requesting flag is reset, so the product stays listed.
        MarketProduct product = (MarketProduct) tag;
        product.setRequesting(false);
        owner.notifyDataSetChanged();
        ToastUtil.showCenterForServer(owner.context,  new MSG(false, false, false, errMsg, errCode));
    }
}
