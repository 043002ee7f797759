package com.wellatra.seltelor.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Displays a loaded bitmap only if the view still belongs to the same URL.
 */
class ShowBitmapRunnable implements Runnable {

    @Override
    public void run() {
        Object obj = imageView.getTag();
        // The tag is checked because a recycled view may now show another URL; a null tag throws
        // here.
        if (url.equals(obj.toString()))
            displayOptions.q().a(bitmap, new com.d.a.b.e.b_2(imageView), loadedFrom);
    }

    final AsyncLoadImageTask task;
    final String url;
    final ImageView imageView;
    final com.d.a.b.c_2 displayOptions;
    final Bitmap bitmap;
    final com.d.a.b.a.f loadedFrom;

    ShowBitmapRunnable(AsyncLoadImageTask asyncloadimagetask, String s, ImageView imageview, com.d.a.b.c_2 options,
                       Bitmap bitmap1, com.d.a.b.a.f f1) {
        task = asyncloadimagetask;
        url = s;
        imageView = imageview;
        displayOptions = options;
        bitmap = bitmap1;
        loadedFrom = f1;
    }
}
