/*
 * Callback for the share panel: the chosen platforms all get the shop held by the application
 * singleton, through ShareUtil.directShare.
 */
package com.wellatra.indiana.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.share_sdk.PlatformListFakeActivity;

import java.util.List;

/**
 * Shares the current shop to the platforms chosen in the panel.
 */
final class ShopIndirectListener implements PlatformListFakeActivity.IndirectListener {
    final Context context;

    ShopIndirectListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(List<Platform> list) {
        // The shop is read at click time, not when the listener is built.
        ShareUtil.directShare(context, list, IndApplication.getInstance().getShop());
    }
}
