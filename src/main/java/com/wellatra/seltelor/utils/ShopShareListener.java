/*
 * Share callback for the current shop. It releases the web view's share state, builds a new Shop
 * from the application shop's title, domain, location and logo, and shares it to the chosen
 * platforms. It then logs statistics events for each platform.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.share_sdk.PlatformListFakeActivity;
import com.wellatra.seltelor.share_sdk.ShareMappingConstants;
import com.wellatra.seltelor.umeng.UMEvent;
import com.wellatra.seltelor.webview.Controller.WebViewNativeHelperController;

import java.util.Iterator;
import java.util.List;

final class ShopShareListener implements PlatformListFakeActivity.IndirectListener {
    final Context context;

    ShopShareListener(Context context1) {
        context = context1;
    }

    @Override
    public void onClick(List<Platform> list) {
        WebViewNativeHelperController.INSTANCE.releaseShare();
        // Only these four fields are set on the new Shop before sharing, and getShop() is called
        // once per field.
        Shop shop = new Shop();
        shop.setTitle(MdSellerApplication.getInstance().getShop().getTitle());
        shop.setPersonalized_domain(MdSellerApplication.getInstance().getShop().getPersonalized_domain());
        shop.setLocation(MdSellerApplication.getInstance().getShop().getLocation());
        shop.setLogo(MdSellerApplication.getInstance().getShop().getLogo());
        ShareUtil.directShare(context, list, shop);
        String s;
        // The loop's update clause calls UMEvent.shop_share with s after each body, so each
        // platform gets its IStatistics event first and its UMEvent second. An empty list logs
        // nothing.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); UMEvent.shop_share(context, s)) {
            s = ((Platform) iterator.next()).getName();
            // The platform name is converted with getPlatformByChannel before being passed to
            // shopShare.
            IStatistics.getInstance(context).shopShare(ShareMappingConstants.getPlatformByChannel(s));
        }
    }
}
