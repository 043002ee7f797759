/*
 * Closes the image viewer when the photo is tapped, by calling back(), which finishes with the
 * exit animation.
 */
package com.wellatra.seltelor.common;

import android.view.View;

import com.wellatra.seltelor.view.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageViewerActivity activity;

    PhotoTapListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.back();
    }
}
