/*
 * True only while external storage is mounted for both reading and writing.
 */
package com.wellatra.seltelor.utils;

import android.os.Environment;

public class MemorySpaceCheckUtil {

    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
