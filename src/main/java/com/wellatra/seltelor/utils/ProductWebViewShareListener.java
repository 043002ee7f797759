/*
 * Share callback for a product that may carry a web-view share payload. It logs the first platform
 * against the product, then shares the web-view payload when present, else the product itself.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.share_sdk.PlatformListFakeActivity;

import java.util.List;

final class ProductWebViewShareListener implements PlatformListFakeActivity.IndirectListener {
    final Context context;
    final MarketProduct product;

    ProductWebViewShareListener(Context context1, MarketProduct marketproduct) {
        context = context1;
        product = marketproduct;
    }

    @Override
    public void onClick(List<Platform> list) {
        // The statistic always names the product, even when the shared content is
        // getWebViewShare(), and the list must be non-empty for get(0).
        ShareUtil.statistic(context, list.get(0).getName(), product);
        // A product with no web-view share takes the else branch and is shared just as
        // ProductShareListener shares it.
        if (product.getWebViewShare() != null) {
            ShareUtil.directShare(context, list, product.getWebViewShare());
            return;
        } else {
            ShareUtil.directShare(context, list, product);
            return;
        }
    }
}
