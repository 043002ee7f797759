/*
 * Routes every tap in a shop row by clickType: the follow button calls the adapter's callback with
 * the current follow state, type 3 opens the details of one goods, and anything else opens the
 * shop's segue. The row's entity is read from the adapter by position at click time, so
 * setPosition must be updated on each bind.
 */
package com.wellatra.seltelor.module.earn.adapter;

import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.GoodsUtil;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * One click handler of a shop row: the heart follows or unfollows, the enter button opens the
 * shop, click type 3 opens one of its goods.
 */
class MerchantClickListener implements View.OnClickListener {

    final MerchantAdapter adapter;
    private int position;
    private int clickType;
    private int goodsIndex;

    MerchantClickListener(MerchantAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Takes a view id such as R.id.layout_attention_button, or the plain value 3 for a goods.
     */
    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setGoodsIndex(int goodsIndex) {
        this.goodsIndex = goodsIndex;
    }

    @Override
    public void onClick(View v) {
        MaterialInfo entity = adapter.getItem(position);
        if (entity == null) {
            return;
        }
        if (clickType == R.id.layout_attention_button) {
            if (adapter.iMerchantCallback != null) {
                // Missing attention info counts as not followed, so a followed shop sends 1 and an
                // unfollowed or unknown one sends 0.
                boolean attention = entity.getAttentionInfo() != null && entity.getAttentionInfo().isAttention();
                adapter.iMerchantCallback.shopAttentionClick(attention ? 1 : 0, entity);
            }
        } else if (clickType == 3) {
            // goodsIndex must lie inside the goods list, or get throws IndexOutOfBoundsException.
            MarketProduct goods = entity.getGoodsList().get(goodsIndex);
            GoodsUtil.goGoodsDetails(goods.getShopIdStr(), goods, v.getContext());
        } else if (entity.getSegue() != null) {
            new WebViewNativeMethodController(v.getContext(), null).segueAppSpecifiedPages(entity.getSegue());
        }
    }
}
