/*
 * Once the captcha image has been set on its view, asks the activity to read the verification
 * cookie, so the read happens only after the image is shown.
 */
package com.wellatra.indiana.ordermanager;

import com.wellatra.indiana.view.CustomImageViewAware$OnSetImageBitmapCallBack;

/**
 * 验证码图片显示后读取cookie
 */
class ImageBitmapCallBack implements CustomImageViewAware$OnSetImageBitmapCallBack {
    final IndianaRiskVerCodeActivity activity;

    ImageBitmapCallBack(IndianaRiskVerCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetImageBitmapCallBack() {
        activity.getVerCookie();
    }
}
