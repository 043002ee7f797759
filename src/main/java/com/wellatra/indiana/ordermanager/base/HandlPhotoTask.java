/*
 * Background task that turns a list of image paths into paths of upright, size-limited JPEGs.
 * doTask walks the list, skipping blank or missing paths, and calls handlePhoto for each.
 * handlePhoto reads only the bounds first, picks a power-of-two sample size, and returns the input
 * path untouched when no scaling or rotation is needed. Otherwise it decodes, rotates by the EXIF
 * degree, and writes a JPEG into the cache directory. Any failure falls back to the original path.
 */
package com.wellatra.indiana.ordermanager.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.task.ITask;
import com.wellatra.indiana.utils.ImageUtils;
import com.wellatra.indiana.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片处理Task：按拍摄方向摆正并缩小选中的图片，返回处理后的本地路径
 */
public class HandlPhotoTask extends ITask {
    /**
     * Longest side allowed after sampling; sampling halves by powers of two, so the result may be
     * well under this.
     */
    private static final int MAX_SIDE = 1280;

    private List<String> pathList;

    public HandlPhotoTask(int taskId, List<String> pathList) {
        super(taskId);
        this.pathList = pathList;
    }

    @Override
    public MSG doTask() {
        List<String> resultList = new ArrayList<String>();
        // A null list yields MSG with false and an empty list; any other list yields true, even if
        // every path was skipped.
        if (pathList == null) {
            return new MSG(false, resultList);
        }
        for (int i = 0; i < pathList.size(); i++) {
            String path = pathList.get(i);
            // Skipped paths add nothing, so the result can be shorter than the input and positions
            // need not line up.
            if (Util.isEmpty(path) || !new File(path).exists()) {
                continue;
            }
            String handledPath = handlePhoto(path, i);
            // A null from handlePhoto (decode error, write error or out of memory) keeps the
            // original path.
            resultList.add(handledPath != null ? handledPath : path);
        }
        return new MSG(true, resultList);
    }

    private String handlePhoto(String path, int index) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode loads no pixels; an unreadable file leaves the sizes at -1, so
            // sampleSize stays 1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            // Example: 4000 by 3000 gives 4000 > 1280, then 2000 > 1280, then 1000 ≤ 1280, so
            // sampleSize is 4 and the decode is about 1000 by 750.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            int degree = ImageUtils.readPictureDegree(path);
            // A small, upright image is neither re-encoded nor copied.
            if (sampleSize == 1 && degree == 0) {
                return path;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            // Fresh options are used because the first set still has inJustDecodeBounds on.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can return the same instance when no transform applies; recycling
                // it then would destroy the result.
                if (rotated != bitmap) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }
            // Timestamp plus index keeps names distinct when several images are written within the
            // same millisecond.
            File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + "_" + index + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // Quality 80 JPEG; the bitmap is recycled only after the stream is closed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            bitmap.recycle();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        // Reached only after a caught exception or OutOfMemoryError.
        return null;
    }
}
