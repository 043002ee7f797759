/*
 * Handles the reply to shelving a product from a search result row. Unlike the list handlers, it
 * restyles the row directly instead of redrawing the whole list. The reply is applied only if the
 * listener's product is still the very object sent as the request tag. The product then gets the
 * new buy URL and approve status "1" and leaves the requesting state, and the adapter switches
 * that row's request and shelves views. The shelved count rises, a broadcast is sent, statistics
 * are recorded and a toast is shown.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.StatisticsUtil;
import com.wellatra.seltelor.utils.ToastUtil;

class SearchResultShelvesHandler extends GsonHttpResponseHandler<MarketProduct> {

        /**
         * The listener holds the product, the row's view holder and the adapter, all used below.
         */
        final SearchResultProductAdapter.ShelvesClickListener holder;

        SearchResultShelvesHandler(SearchResultProductAdapter.ShelvesClickListener holder, Object tag, Class clazz) {
            super(tag, clazz);
            this.holder = holder;
        }

        @Override
        public void onSuccess(final Object m, final MarketProduct m2) {
            // This is an identity comparison. If the listener's product is not the object that was
            // sent, the reply changes nothing, not even the counter or the toast.
            if (holder.product == m) {
                holder.product.setBuy_url(m2.getBuy_url());
                holder.product.setApprove_status("1");
                holder.product.setRequesting(false);

                // The request view is switched after the flag is cleared, and the shelves view
                // after the approve status is set.
                holder.adapter.switchRequestState(holder.product, holder.holder);
                holder.adapter.switchShelvesState(holder.product, holder.holder, holder);

                GoodsTipUtil.shelvesAddGoodsCount();// 上架商品数+1
                GoodsReceiverUtil.sendDownUpShelvesReceiver(holder.adapter.context, holder.product.getId(), holder.product
                        .getWk_itemid(), holder.product.getStorage_status(), holder.product.getApprove_status(), holder
                        .product.getBuy_url());
                StatisticsUtil.wpGoodsShelves(holder.adapter.context, holder.product);
                ToastUtil.showCenterForBusiness(holder.adapter.context, "上架成功");
            }
        }

        @Override
        public void onFailure(final Object m, final String errorType, final String errorMsg) {
            // A failure for another product shows no message either.
            if (holder.product == m) {
                holder.product.setRequesting(false);

                holder.adapter.switchRequestState(holder.product, holder.holder);
                ToastUtil.showCenterForServer(holder.adapter.context, new MSG(false, false, false, errorMsg, errorType));
            }
        }
    }
