/*
 * Handles the reply to shelving a product in the prosper product list. The request tag is the
 * list's own product. On success it takes the new buy URL and approve status "1", leaves the
 * requesting state, and the list is redrawn. Then the shelved count rises by one, a shelves-change
 * broadcast goes out, the shelving is recorded for statistics and a toast is shown. On failure
 * only the flag is cleared, the list redrawn and the server's message shown.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.StatisticsUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class ProsperShelvesHandler extends GsonHttpResponseHandler<MarketProduct> {
    /**
     * This is the click listener that sent the request; only its adapter is read here.
     */
    final ProsperProductAdapter.ShelvesClickListener holder;

    ProsperShelvesHandler(ProsperProductAdapter.ShelvesClickListener holder, Object tag, Class clazz) {
        super(tag, clazz);
        this.holder = holder;
    }

    @Override
    public void onSuccess(final Object m, final MarketProduct m2) {
        MarketProduct map1 = (MarketProduct) m;
        map1.setBuy_url(m2.getBuy_url());
        // Approve status "1" marks the product as shelved, just as the unshelving handler sets
        // "0".
        map1.setApprove_status("1");
        // Cleared before the redraw so the row leaves its in-progress state.
        map1.setRequesting(false);

        // The row may show other goods by now, so the shown rows are redrawn from their own goods.
        holder.adapter.notifyDataSetChanged();

        GoodsTipUtil.shelvesAddGoodsCount();// 上架商品数+1
        // This is sent after the fields above are set, so it carries the id, item id, storage
        // status, approve status and buy URL as they now stand.
        GoodsReceiverUtil.sendDownUpShelvesReceiver(holder.adapter.context, map1.getId(), map1.getWk_itemid(),
                map1.getStorage_status(), map1.getApprove_status(), map1.getBuy_url());
        StatisticsUtil.wpGoodsShelves(holder.adapter.context, map1);
        ToastUtil.showCenterForBusiness(holder.adapter.context, "上架成功");
    }

    @Override
    public void onFailure(final Object map, final String errorType, final String errorMsg) {
        MarketProduct store = (MarketProduct) map;
        store.setRequesting(false);

        holder.adapter.notifyDataSetChanged();
        ToastUtil.showCenterForServer(holder.adapter.context, new MSG(false, false, false, errorMsg, errorType));
    }
}
