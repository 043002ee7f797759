/*
 * True only when storage is in the mounted read-write state; read-only storage counts as
 * unavailable.
 */
package com.wellatra.indiana.utils;

import android.os.Environment;

public class MemorySpaceCheckUtil {

    /**
     * 外部存储是否可用
     */
    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
