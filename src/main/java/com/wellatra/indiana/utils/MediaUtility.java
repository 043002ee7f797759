package com.wellatra.indiana.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaUtility {

    /**
     * File path of a picked file: a file URI gives its path, a content URI the path the media
     * store holds for it.
     */
    public static String getPath(Context context, Uri uri) {
        // A file URI already carries the path, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the cursor is released even when the query or read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // When the query gives nothing or fails, the URI's own path is returned.
        return path == null ? uri.getPath() : path;
    }
}
