/*
 * Shows a loaded bitmap on an ImageView through the display options' displayer, but only while the
 * view still belongs to the same URL.
 */
package com.wellatra.seltelor.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ShowBitmapRunnable implements Runnable {

    @Override
    public void run() {
        Object obj = imageView.getTag();
        // The view's tag holds the URL it currently wants. If the tag changed during the load, the
        // bitmap is skipped; for example, tag "b" with url "a" shows nothing. The tag must be
        // non-null because toString() is called on it.
        if (url.equals(obj.toString()))
            displayOptions.getDisplayer().display(bitmap, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), loadedFrom);
    }

    final AsyncLoadImageTask task;
    final String url;
    final ImageView imageView;
    final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    final Bitmap bitmap;
    final com.nostra13.universalimageloader.core.assist.LoadedFrom loadedFrom;

    ShowBitmapRunnable(AsyncLoadImageTask asyncloadimagetask, String s, ImageView imageview, com.nostra13.universalimageloader.core.DisplayImageOptions options,
                       Bitmap bitmap1, com.nostra13.universalimageloader.core.assist.LoadedFrom f1) {
        task = asyncloadimagetask;
        url = s;
        imageView = imageview;
        displayOptions = options;
        bitmap = bitmap1;
        loadedFrom = f1;
    }
}
