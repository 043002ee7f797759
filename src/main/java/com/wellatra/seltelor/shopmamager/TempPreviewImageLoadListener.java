/*
 * Finishes the preview setup after the template image loads. In slideshow mode, a missing bitmap
 * or a failed load reports "模板加载失败", and a loaded bitmap first sizes the slideshow. Otherwise the
 * background is set up even when loading failed.
 */
package com.wellatra.seltelor.shopmamager;

import android.graphics.Bitmap;
import android.view.View;

class TempPreviewImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final TempPreviewActivity activity;

    TempPreviewImageLoadListener(TempPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {

    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {

        // Only slideshow mode needs the bitmap. A null bitmap outside slideshow mode falls to the
        // else branch, which never reads it.
        if (arg2 == null && activity.isSlideshow) {
            activity.handlerError("模板加载失败");
        } else {
            if (activity.isSlideshow) {
                // The slideshow height is two thirds of the bitmap height, using integer division.
                // A 600 px bitmap gives 400, and 301 px gives 200. initSlideShowTemplate receives
                // the full height.
                activity.slideShowHeight = arg2.getHeight() * 2 / 3;
                activity.initSlideShowTemplate(arg2.getHeight());
            }
            activity.initBgOrSlideShowImg();
        }
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
        // A failure is an error only in slideshow mode. Otherwise setup continues without the
        // image.
        if (activity.isSlideshow) {
            activity.handlerError("模板加载失败");
        } else {
            activity.initBgOrSlideShowImg();
        }
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {

    }

}
