/*
 * Passes the share panel's choice of platforms to ShareUtil.shareGoods for one product, using the
 * context and goods it was built with.
 */
package com.wellatra.indiana.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.share_sdk.PlatformListFakeActivity;

import java.util.List;

/**
 * Shares the goods to the platforms chosen in the panel.
 */
final class GoodsIndirectListener implements PlatformListFakeActivity.IndirectListener {
    final Context context;
    final MarketProduct goods;

    GoodsIndirectListener(Context context, MarketProduct goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onClick(List<Platform> list) {
        // Uses the three-argument overload, which takes no share listener.
        ShareUtil.shareGoods(context, list, goods);
    }
}
