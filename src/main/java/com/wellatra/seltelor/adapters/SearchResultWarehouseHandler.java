/*
 * Handles the reply to a request that stores a search result product in the warehouse and shelves
 * it. It is applied only when the listener's product is the request tag. The product takes the
 * reply's goods id as its item id and its buy URL, gets storage and approve status "1" and leaves
 * the requesting state. The row's views are then switched, both counts rise, a broadcast is sent,
 * statistics are recorded and a toast is shown. Failure clears the flag, switches the request view
 * and shows the server's message.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.StatisticsUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class SearchResultWarehouseHandler extends GsonHttpResponseHandler<MarketProduct> {

        final SearchResultProductAdapter.ShelvesClickListener holder;

        SearchResultWarehouseHandler(SearchResultProductAdapter.ShelvesClickListener holder, Object tag, Class clazz) {
            super(tag, clazz);
            this.holder = holder;
        }

        @Override
        public void onSuccess(final Object m, final MarketProduct m2) {

            // This is an identity check, so a reply for any other object is ignored entirely.
            if (holder.product == m) {
                MarketProduct store2 = m2;
                // The reply's goods_id becomes the product's item id, which the broadcast below
                // carries.
                holder.product.setWk_itemid(store2.getGoods_id());
                holder.product.setBuy_url(store2.getBuy_url());
                holder.product.setStorage_status("1");
                holder.product.setApprove_status("1");
                holder.product.setRequesting(false);

                // The views are switched only after every field above is set.
                holder.adapter.switchRequestState(holder.product, holder.holder);
                holder.adapter.switchShelvesState(holder.product, holder.holder, holder);

                // Both the shelved and the warehouse counts grow by one, as the product was
                // stored and shelved in one request.
                GoodsTipUtil.shelvesAddGoodsCount();// 上架商品数+1
                GoodsTipUtil.wareHoseAddGoodsCount();// 仓库商品数+1

                // This is sent after the status fields are set, so receivers see storage and
                // approve status "1".
                GoodsReceiverUtil.sendDownUpShelvesReceiver(holder.adapter.context, holder.product.getId(), holder
                        .product.getWk_itemid(), holder.product.getStorage_status(), holder.product.getApprove_status(),
                        holder.product.getBuy_url());
                StatisticsUtil.wpGoodsShelves(holder.adapter.context, holder.product);
                ToastUtil.showCenterForBusiness(holder.adapter.context, "上架成功");
            }
        }

        @Override
        public void onFailure(final Object m, final String errorType, final String errorMsg) {

            // A failure for another product shows no message.
            if (holder.product == m) {
                holder.product.setRequesting(false);

                holder.adapter.switchRequestState(holder.product, holder.holder);
                ToastUtil.showCenterForServer(holder.adapter.context, new MSG(false, false, false, errorMsg, errorType));
            }
        }
    }
