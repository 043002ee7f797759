package com.wellatra.seltelor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.d.a.b.d_2;
import com.wellatra.seltelor.application.MdSellerApplication;

import java.io.File;

/**
 * Looks up an image in three tiers, memory cache, then disc file, then network, and hands the
 * first hit to the task for display.
 */
class LoadImageRunnable implements Runnable {

    @Override
    public void run() {
        // The image loader is set up on demand so the cache calls below do not run before
        // initialisation.
        if (!d_2.a().b()) {
            ImageLoaderUtil.init(MdSellerApplication.getInstance());
        }

        // The memory key includes the target size, so one URL at different sizes is cached
        // separately.
        String memCacheKey = com.d.a.c.d_2.a(url, new com.d.a.b.a.e(width, height));
        // The disc file is named by the URL's hash code, which ignores size; any size request can
        // reuse it.
        String discCacheKey = (new StringBuilder()).append(url.hashCode()).toString();
        Bitmap bitmap = d_2.a().c().a(memCacheKey);
        if (bitmap != null && !bitmap.isRecycled()) {
            task.showImageBitmap(url, imageView, bitmap, options, com.d.a.b.a.f.MEMORY_CACHE, false);
            return;
        } else {
            File file = new File(FileUtil.getDirectory(VKConstants.CACHE_IMG), discCacheKey);
            
            // A file that is missing or fails to decode falls through to the network load.
            if (file != null && file.exists()) {
                Bitmap bitmap1 = null;
                try {
                    bitmap1 = BitmapFactory.decodeFile(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                } 
                
                if (bitmap1 != null && !bitmap1.isRecycled()) {
                    // A disc hit is put back into the memory cache so later requests skip
                    // decoding.
                    d_2.a().c().a(memCacheKey, bitmap1);
                    task.showImageBitmap(url, imageView, bitmap1, options, com.d.a.b.a.f.DISC_CACHE, false);
                    return;
                }
            }
            
            Bitmap bitmap2 = d_2.a().a(url, (com.d.a.b.a.e) null, options);
            // The scaled copy is made before the full-size bitmap is recycled, since it is built
            // from it.
            Bitmap bitmap3 = ImageUtils.getScaleCutBitmap(bitmap2, width, height, null);
            if (bitmap2 !=null) {
                bitmap2.recycle();
            }
            
            // Any earlier memory entry for this key is removed before the new one goes in.
            d_2.a().c().b(memCacheKey);
            if (bitmap3 != null) {
                d_2.a().c().a(memCacheKey, bitmap3);
                // Saved as JPEG at quality 50 under the same hash name read on the disc lookup.
                FileUtil.saveBitmap(file.getAbsolutePath(), bitmap3, android.graphics.Bitmap.CompressFormat.JPEG, 50);
            }
            // Called even when scaling yields null, so the task also receives failed loads.
            task.showImageBitmap(url, imageView, bitmap3, options, com.d.a.b.a.f.NETWORK, false);
            return;
        }
    }

    final AsyncLoadImageTask task;
    final String url;
    final int width;
    final int height;
    final ImageView imageView;
    final com.d.a.b.c_2 options;

    LoadImageRunnable(AsyncLoadImageTask asyncloadimagetask, String s, int i, int j, ImageView imageview, com.d.a.b.c_2 imageOptions) {
        task = asyncloadimagetask;
        url = s;
        width = i;
        height = j;
        imageView = imageview;
        options = imageOptions;
    }
}
