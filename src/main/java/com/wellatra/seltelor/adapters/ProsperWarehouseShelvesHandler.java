/*
 * Handles the reply to a request that both stores a product in the warehouse and shelves it, from
 * the prosper product list. On success the request-tag product takes the reply's goods id as its
 * item id, its buy URL, storage status "1" and approve status "1". It then leaves the requesting
 * state and the list is redrawn. Both the shelved and warehouse counts rise, a shelves-change
 * broadcast is sent, statistics are recorded and a toast is shown. Failure clears the flag,
 * redraws and shows the server's message.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.StatisticsUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class ProsperWarehouseShelvesHandler extends GsonHttpResponseHandler<MarketProduct> {

        final ProsperProductAdapter.ShelvesClickListener holder;

        ProsperWarehouseShelvesHandler(ProsperProductAdapter.ShelvesClickListener holder, Object tag, Class clazz) {
            super(tag, clazz);
            this.holder = holder;
        }

        @Override
        public void onSuccess(final Object m, final MarketProduct m2) {
            MarketProduct store = (MarketProduct) m;
            MarketProduct store2 = m2;
            // The reply's goods_id becomes the product's wk_itemid, which the broadcast below
            // carries.
            store.setWk_itemid(store2.getGoods_id());
            store.setBuy_url(store2.getBuy_url());
            // Storage "1" together with approve "1" records the product as both in the warehouse
            // and on the shelf.
            store.setStorage_status("1");
            store.setApprove_status("1");
            store.setRequesting(false);

            // The row may show other goods by now, so the shown rows are redrawn from their own goods.
            holder.adapter.notifyDataSetChanged();

            // Both counts rise, unlike plain shelving, which raises only the shelved count.
            GoodsTipUtil.shelvesAddGoodsCount();// 上架商品数+1
            GoodsTipUtil.wareHoseAddGoodsCount();// 仓库商品数+1

            // This is sent only after every field is set, so receivers see the storage and approve
            // statuses as "1".
            GoodsReceiverUtil.sendDownUpShelvesReceiver(holder.adapter.context, store.getId(), store.getWk_itemid(),
                    store.getStorage_status(), store.getApprove_status(), store.getBuy_url());
            StatisticsUtil.wpGoodsShelves(holder.adapter.context, store);
            ToastUtil.showCenterForBusiness(holder.adapter.context, "上架成功");
        }

        @Override
        public void onFailure(final Object map, final String errorType, final String errorMsg) {
            // Failure only clears the requesting flag and refreshes the rows.
            MarketProduct store = (MarketProduct) map;
            store.setRequesting(false);

            holder.adapter.notifyDataSetChanged();
            ToastUtil.showCenterForServer(holder.adapter.context, new MSG(false, false, false, errorMsg, errorType));
        }
    }
