/*
 * Handles the reply to unshelving a product from a search result row, acting only when the
 * listener's product is the request tag. On success the product gets approve status "0" and leaves
 * the requesting state, the row's request and shelves views are switched, the shelved count drops
 * by one, a broadcast is sent and a toast is shown. On failure the flag is cleared, the request
 * view switched and the server's message shown. A reply for any other product does nothing.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Unshelving response for a search result row; the body, the list of goods ids taken down, is unused.
 */
class SearchResultUnshelvesHandler extends GsonHttpResponseHandler<List<String>> {

        final SearchResultProductAdapter.ShelvesClickListener holder;

        /**
         * The type given is the body's generic list type, such as the one a TypeToken of
         * List<String> captures.
         */
        SearchResultUnshelvesHandler(SearchResultProductAdapter.ShelvesClickListener holder, Object tag, Type type) {
            super(tag, type);
            this.holder = holder;
        }


        @Override
        public void onSuccess(final Object m, final List<String> m2) {

            // Only the exact object sent is accepted; a reply for another object changes no field,
            // count or view.
            if (holder.product == m) {
                holder.product.setApprove_status("0");
                holder.product.setRequesting(false);

                // Both views are switched after the approve status and flag change.
                holder.adapter.switchRequestState(holder.product, holder.holder);
                holder.adapter.switchShelvesState(holder.product, holder.holder, holder);

                GoodsTipUtil.shelvesSubGoodsCount();// 上架商品数-1
                // This is broadcast after the status change so receivers get approve status "0";
                // unlike shelving, no statistics are recorded here.
                GoodsReceiverUtil.sendDownUpShelvesReceiver(holder.adapter.context, holder.product.getId(), holder.product
                        .getWk_itemid(), holder.product.getStorage_status(), holder.product.getApprove_status(), holder
                        .product.getBuy_url());

                ToastUtil.showCenterForBusiness(holder.adapter.context, "下架成功");
            }
        }

        @Override
        public void onFailure(final Object m, final String errorType, final String errorMsg) {

            // The failure path clears only the requesting flag, leaving the approve status
            // unchanged.
            if (holder.product == m) {
                holder.product.setRequesting(false);

                holder.adapter.switchRequestState(holder.product, holder.holder);
                ToastUtil.showCenterForServer(holder.adapter.context, new MSG(false, false, false, errorMsg, errorType));
            }
        }
    }
