/*
 * Callback for CustomImageViewAware's set-image-bitmap event; it asks RiskVerCodeActivity to get
 * the verification cookie through getVerCookie.
 */
package com.wellatra.seltelor.ordermanager.buys;

import com.wellatra.seltelor.view.CustomImageViewAware;

class VerCodeImageLoadListener implements CustomImageViewAware.OnSetImageBitmapCallBack {

    final RiskVerCodeActivity activity;

    VerCodeImageLoadListener(RiskVerCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetImageBitmapCallBack() {
        //获取Cookie
        activity.getVerCookie();
    }
}
