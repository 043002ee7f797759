/*
 * Builds the per-platform fields for sharing an image. The constructor writes the bitmap once to a
 * JPEG in the cache directory; a MutiShareFields holding this object is then initialised with the
 * platform list, and getMutiMap returns its map. setSelf fills one platform's fields with the
 * saved path, when saving worked, and the bitmap itself.
 */
package com.wellatra.indiana.share_sdk.shareInfo;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

import com.wellatra.indiana.config.Constants;
import com.wellatra.indiana.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * 图片分享：图片先存到缓存目录，各平台带图片路径和图片本身
 */
public class BitmapShare implements ICustomShareFields {

    public static final String NAME = BitmapShare.class.getSimpleName();
    private MutiShareFields mutiFields;
    private Bitmap bitmap;
    private String bitmapPath;

    public BitmapShare(List<Platform> pfList, Bitmap bitmap) {
        this.bitmap = bitmap;
        // Both fields are assigned before initData runs, so anything it reads from this object
        // already sees them.
        this.bitmapPath = saveBitmap(bitmap);
        mutiFields = new MutiShareFields(this);
        mutiFields.initData(pfList);
    }

    private static String saveBitmap(Bitmap bitmap) {
        // The file is named after the current millisecond time and written at full JPEG quality;
        // any exception yields null, and setSelf then omits imagePath.
        File file = new File(FileUtil.getDirectory(Constants.CACHE_IMG), "share_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setSelf(String name, BaseShareFields bfs) {
        if (bitmapPath != null) {
            bfs.setImagePath(bitmapPath);
        }
        bfs.setImageData(bitmap);
    }

    @Override
    public HashMap<String, BaseShareFields> getMutiMap() {
        return mutiFields.getMutiMap();
    }
}
