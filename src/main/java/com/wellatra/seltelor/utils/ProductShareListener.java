/*
 * Receives the chosen share platforms for a product: it records a share statistic for the first
 * platform, then shares the product directly to the whole list.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.share_sdk.PlatformListFakeActivity;

import java.util.List;

final class ProductShareListener implements PlatformListFakeActivity.IndirectListener {
    final Context context;
    final MarketProduct product;

    ProductShareListener(Context context1, MarketProduct marketproduct) {
        context = context1;
        product = marketproduct;
    }

    @Override
    public void onClick(List<Platform> list) {
        // Only the first platform is recorded even if the list holds several, and the list must be
        // non-empty because get(0) runs before sharing.
        ShareUtil.statistic(context, list.get(0).getName(), product);
        ShareUtil.directShare(context, list, product);
    }
}
