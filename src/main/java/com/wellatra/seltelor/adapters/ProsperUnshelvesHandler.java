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
 * Unshelving response; the body, the list of goods ids taken down, is unused.
 */
class ProsperUnshelvesHandler extends GsonHttpResponseHandler<List<String>> {

        final ProsperProductAdapter.ShelvesClickListener holder;

        ProsperUnshelvesHandler(ProsperProductAdapter.ShelvesClickListener holder, Object tag, Type type) {
            super(tag, type);
            this.holder = holder;
        }

        @Override
        public void onSuccess(final Object m, final List<String> m2) {
            MarketProduct store = (MarketProduct) m;
            // Approve status "0" marks the product as unshelved; shelving handlers set "1".
            store.setApprove_status("0");
            store.setRequesting(false);

            // The row may show other goods by now, so the shown rows are redrawn from their own
            // goods, only after the status above is changed, since the redraw reads that status.
            holder.adapter.notifyDataSetChanged();

            // Mirrors the +1 in the shelving handlers, so each success must run exactly once.
            GoodsTipUtil.shelvesSubGoodsCount();// 上架商品数-1
            GoodsReceiverUtil.sendDownUpShelvesReceiver(holder.adapter.context, store.getId(), store.getWk_itemid(),
                    store.getStorage_status(), store.getApprove_status(), store.getBuy_url());
            ToastUtil.showCenterForBusiness(holder.adapter.context, "下架成功");
        }

        @Override
        public void onFailure(final Object map, final String errorType, final String errorMsg) {
            // Failure leaves approve status and counters unchanged.
            MarketProduct store = (MarketProduct) map;
            store.setRequesting(false);

            holder.adapter.notifyDataSetChanged();
            ToastUtil.showCenterForServer(holder.adapter.context, new MSG(false, false, false, errorMsg, errorType));
        }
    }
