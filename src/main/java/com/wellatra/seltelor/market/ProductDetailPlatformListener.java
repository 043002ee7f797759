/*
 * Receives the platforms picked in the share platform list and stores them in
 * ProductDetailActivity.checkPlatform before calling shelvesClick, so the list is in place when
 * that runs.
 */
package com.wellatra.seltelor.market;

import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.share_sdk.PlatformListFakeActivity;

import java.util.List;

/**
 * 点击平台回调 商品管理-商品详情--上架
 *
 */
class ProductDetailPlatformListener implements PlatformListFakeActivity.IndirectListener {
    final ProductDetailActivity activity;

    ProductDetailPlatformListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(List<Platform> platformList) {
        activity.checkPlatform = platformList;
        activity.shelvesClick();
    }
}
