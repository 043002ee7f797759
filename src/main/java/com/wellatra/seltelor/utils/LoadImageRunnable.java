/*
 * Loads a picture for AsyncLoadImageTask at a given width and height, trying three sources in
 * turn: the image loader's memory cache, a file in the app image cache directory, then a
 * synchronous download scaled and cut to size. Each outcome goes to task.showImageBitmap tagged
 * with its source. A downloaded result is written back to both caches, so later runs stop earlier.
 */
package com.wellatra.seltelor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.seltelor.application.MdSellerApplication;

import java.io.File;

class LoadImageRunnable implements Runnable {

    @Override
    public void run() {
        // Initialises ImageLoader with the application instance if needed, since getMemoryCache
        // and loadImageSync are used on it below.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderUtil.init(MdSellerApplication.getInstance());
        }

        // The memory key includes the target size, so one URL at 200x200 and at 100x100 gets two
        // separate entries.
        String memCacheKey = com.nostra13.universalimageloader.utils.MemoryCacheUtils.generateKey(url, new com.nostra13.universalimageloader.core.assist.ImageSize(width, height));
        // The disk file name is only the URL's decimal hash code, without the size, so one file
        // serves every size of that URL. For example, a hash of -123 gives the file "-123".
        String discCacheKey = (new StringBuilder()).append(url.hashCode()).toString();
        Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(memCacheKey);
        // A recycled bitmap counts as a miss and falls through to the disk lookup.
        if (bitmap != null && !bitmap.isRecycled()) {
            task.showImageBitmap(url, imageView, bitmap, options, com.nostra13.universalimageloader.core.assist.LoadedFrom.MEMORY_CACHE, false);
            return;
        } else {
            File file = new File(FileUtil.getDirectory(VKConstants.CACHE_IMG), discCacheKey);
            
            if (file != null && file.exists()) {
                // A decode exception is printed and leaves bitmap1 null, which falls through to
                // the network path.
                Bitmap bitmap1 = null;
                try {
                    bitmap1 = BitmapFactory.decodeFile(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                } 
                
                if (bitmap1 != null && !bitmap1.isRecycled()) {
                    // Promotes the disk hit into the memory cache, so the next request at this
                    // size is served from memory.
                    ImageLoader.getInstance().getMemoryCache().put(memCacheKey, bitmap1);
                    task.showImageBitmap(url, imageView, bitmap1, options, com.nostra13.universalimageloader.core.assist.LoadedFrom.DISC_CACHE, false);
                    return;
                }
            }
            
            // Loads at full size (null ImageSize), then scales and cuts to width x height; the
            // full-size bitmap2 is recycled right after scaling.
            Bitmap bitmap2 = ImageLoader.getInstance().loadImageSync(url, (com.nostra13.universalimageloader.core.assist.ImageSize) null, options);
            Bitmap bitmap3 = ImageUtils.getScaleCutBitmap(bitmap2, width, height, null);
            if (bitmap2 !=null) {
                bitmap2.recycle();
            }
            
            // The old memory entry is removed even when scaling gave null, so a failed load leaves
            // no entry for this key.
            ImageLoader.getInstance().getMemoryCache().remove(memCacheKey);
            if (bitmap3 != null) {
                ImageLoader.getInstance().getMemoryCache().put(memCacheKey, bitmap3);
                FileUtil.saveBitmap(file.getAbsolutePath(), bitmap3, android.graphics.Bitmap.CompressFormat.JPEG, 50);
            }
            // Called even when bitmap3 is null, so the task also hears about failed loads.
            task.showImageBitmap(url, imageView, bitmap3, options, com.nostra13.universalimageloader.core.assist.LoadedFrom.NETWORK, false);
            return;
        }
    }

    final AsyncLoadImageTask task;
    final String url;
    final int width;
    final int height;
    final ImageView imageView;
    final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    LoadImageRunnable(AsyncLoadImageTask asyncloadimagetask, String s, int i, int j, ImageView imageview, com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions) {
        task = asyncloadimagetask;
        url = s;
        width = i;
        height = j;
        imageView = imageview;
        options = imageOptions;
    }
}
