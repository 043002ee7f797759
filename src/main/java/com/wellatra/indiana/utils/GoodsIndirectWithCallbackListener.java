package com.wellatra.indiana.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.share_sdk.PlatformListFakeActivity;

import java.util.List;

/**
 * Shares the goods to the platforms chosen in the panel; the pending share listener hears the
 * result.
 */
final class GoodsIndirectWithCallbackListener implements PlatformListFakeActivity.IndirectListener {
    final Context context;
    final MarketProduct goods;

    GoodsIndirectWithCallbackListener(Context context, MarketProduct goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onClick(List<Platform> list) {
        // The static onShareListener is read when the click happens, not when this listener is
        // built, so one set in between is used.
        ShareUtil.shareGoods(context, list, null, goods, ShareUtil.onShareListener);
    }
}
