package com.wellatra.seltelor.utils;

import android.graphics.Bitmap;

public class ImageHelper {

    /**
     * Saves the bitmap under the given name in the app's picture folder; gives its path.
     */
    public static String save(Bitmap bitmap, String name) {
        // Delegates only; the third argument, false, is for FileHelper to interpret.
        return FileHelper.saveBitmapToFileSystem(bitmap, name, false);
    }
}
