/*
 * Background task that prepares local image paths for upload. Each existing file within maxSize
 * and without EXIF rotation passes through unchanged; any other is decoded with its orientation
 * applied and handed to ImageUtils.compressBlurryThumpImageToSizeK. Results keep input order and
 * skip blank paths, missing files and undecodable images. A null list, an exception or an
 * out-of-memory error gives a false MSG still carrying the paths done so far.
 */
package com.wellatra.seltelor.market.task;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片处理Task：旋转并压缩选中的图片，返回处理后的本地路径
 */
public class HandlPhotoTask extends ITask {

    private List<String> pathList;

    /**
     * Default limit is 3 * 1024 * 1024 = 3,145,728 bytes; the three-argument constructor replaces
     * it.
     */
    private long maxSize = 3 * 1024 * 1024;

    public HandlPhotoTask(int taskId, List<String> pathList) {
        super(taskId);
        this.pathList = pathList;
    }

    public HandlPhotoTask(int taskId, List<String> pathList, long maxSize) {
        this(taskId, pathList);
        this.maxSize = maxSize;
    }

    @Override
    public MSG doTask() {
        List<String> resultList = new ArrayList<String>();
        if (pathList == null) {
            return new MSG(false, resultList);
        }
        try {
            // loadImageSync needs an initialised ImageLoader; this uses the context inherited from
            // ITask.
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoaderUtil.init(context);
            }
            // No memory or disk caching, so each decoded bitmap can be recycled right after use;
            // considerExifParams rotates it by its EXIF orientation.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
                    .considerExifParams(true).build();
            for (String path : pathList) {
                if (Util.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                long fileSize = file.length();
                // A 2 MB upright file is kept as is; a 2 MB file rotated 90 degrees, or a 5 MB
                // upright one, is decoded and compressed.
                if (fileSize <= maxSize && ImageUtils.readPictureDegree(path) == 0) {
                    resultList.add(file.getAbsolutePath());
                    continue;
                }
                Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + path, options);
                if (bitmap == null) {
                    continue;
                }
                String newPath = ImageUtils.compressBlurryThumpImageToSizeK(fileSize, maxSize, bitmap);
                bitmap.recycle();
                // Falls back to the original path when compression gives null.
                resultList.add(newPath != null ? newPath : file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new MSG(false, resultList);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return new MSG(false, resultList);
        }
        return new MSG(true, resultList);
    }
}
