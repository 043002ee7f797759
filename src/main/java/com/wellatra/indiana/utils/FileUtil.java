/*
 * Picks the app's data directory on external storage when it is mounted, or else under the
 * internal data path, and creates directories when they are needed.
 */
package com.wellatra.indiana.utils;

import android.os.Environment;

import com.wellatra.indiana.config.Constants;

import java.io.File;

public class FileUtil {

    /**
     * Read once, when the class loads.
     */
    public static final String SDCard = Environment.getExternalStorageDirectory().getAbsolutePath();

    //数据目录，SD卡不可用时使用应用私有目录
    public static String getDataPath() {
        // Both results end with "/", so callers append relative paths directly.
        return MemorySpaceCheckUtil.checkSDCard() ?
                SDCard + "/Android/data/" + Constants.PACKAGE_NAME + "/" : "/data/data/" + Constants.PACKAGE_NAME + "/";
    }

    /**
     * 获取目录，不存在时创建
     */
    public static File getDirectory(String path) {
        File file = new File(path);
        // mkdirs also creates missing parent directories, so a nested path works on first use.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
