/*
 * Starts camera, gallery and crop activities, and turns bitmaps into cropped, rounded, downsampled
 * or compressed images and files. The camera and crop calls store their output file URIs in static
 * fields, so the result handler must read them after the matching request code returns and before
 * another call overwrites them. The scale-and-cut helpers share one cover scale and differ only in
 * where the source window starts; all of them draw through cut.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the three flows apart
     * by these values.
     */
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    public static final int CROP_IMAGE = 5003;

    /**
     * Set by openCameraImage before the camera starts; the camera writes its photo to this file
     * instead of returning it.
     */
    public static Uri imageUriFromCamera;
    /**
     * Set by cropImage to the file the crop activity is asked to write.
     */
    public static Uri cropImageUri;

    public interface BitmapDelegate {
        void onComplete(boolean isSuccess);
    }

    public interface onSaveBitmapListener {
        void onSaveBitmap();
    }

    private static File getImageDirectory() {
        return FileUtil.getDirectory(VKConstants.CACHE_IMG);
    }

    public static void openCameraImage(Activity activity) {
        // The default file name is the current time in milliseconds followed by .jpg.
        openCameraImage(activity, System.currentTimeMillis() + ".jpg");
    }

    public static void openCameraImage(Activity activity, String fileName) {
        imageUriFromCamera = Uri.fromFile(new File(getImageDirectory(), fileName));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    public static void startActivityCameraImage(Activity activity, String fileName) {
        openCameraImage(activity, fileName);
    }

    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The picked image comes back under GET_IMAGE_FROM_PHONE; getImagePathByUri can turn its
        // content URI into a path.
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    public static void cropImage(Activity activity, Uri srcUri, String outFileName) {
        // The output URI is saved before the launch so that the CROP_IMAGE handler can find the
        // cropped file.
        cropImageUri = Uri.fromFile(new File(getImageDirectory(), outFileName));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");
        // The extras ask for a square 1:1 crop scaled to 600 by 600 pixels. With return-data
        // false, the result goes to EXTRA_OUTPUT as a JPEG rather than as a bitmap in the result
        // intent.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, CROP_IMAGE);
    }

    public static String getImagePathByUri(Context context, Uri uri, boolean isFromCamera) {
        if (uri == null) {
            return null;
        }
        // Camera results and file URIs already carry the path. The scheme check is case-sensitive,
        // so only a lowercase file scheme matches.
        if (isFromCamera || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Other URIs are looked up in the media store's DATA column. No row, a missing column
            // or a query error leaves path null, and the cursor is closed either way.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Converts the EXIF orientation tag into degrees of rotation. Mirrored orientations, a missing
     * tag and unreadable files all give 0.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static void recyleImageViewBitmap(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The drawable is read before the view is cleared, and the view is cleared before the
        // bitmap is recycled, so the view never draws a recycled bitmap.
        Drawable drawable = imageView.getDrawable();
        imageView.setImageBitmap(null);
        // Only bitmap drawables are recycled; other drawables are just removed from the view.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static Bitmap convertViewToBitmap(View view) {
        // A view that is not laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so null is returned instead.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 keeps transparency at 4 bytes per pixel; for example, a 1080 by 1920 view
        // takes about 8.3 million bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static void saveBitmapToCameraByViewThread(Activity activity, View view, Runnable callback) {
        // Returns at once; the work runs on a new thread in ViewSnapshotSaver.
        new Thread(new ViewSnapshotSaver(view, activity, callback)).start();
    }

    public static void saveBitmapToCameraByViewThread(Activity activity, View view, final onSaveBitmapListener listener) {
        // Wraps the listener in a Runnable and skips the call when the listener is null.
        saveBitmapToCameraByViewThread(activity, view, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSaveBitmap();
                }
            }
        });
    }

    public static void saveBitmapToCameraByViewThread(Activity activity, final View view, final BitmapDelegate delegate) {
        // The snapshot, the save and the recycle all happen on the new thread, so the delegate is
        // called on that thread. Success means FileHelper.saveBitmapToCamera returned a non-empty
        // path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                Bitmap bitmap = convertViewToBitmap(view);
                if (bitmap != null) {
                    path = FileHelper.saveBitmapToCamera(bitmap);
                    bitmap.recycle();
                }
                // A null snapshot skips saving, so the delegate then receives false.
                if (delegate != null) {
                    delegate.onComplete(!Util.isEmpty(path));
                }
            }
        }).start();
    }

    public static void saveBitmapToCameraByWebViewThread(Activity activity, WebView webView, Runnable callback) {
        // The snapshot is taken on the calling thread; only the saving runs on the new thread.
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Bitmap cache = webView.getDrawingCache();
        // When the drawing cache is null, the WebView is drawn into a new bitmap instead, which
        // can itself be null for a view with zero size.
        Bitmap bitmap = cache == null ? convertViewToBitmap(webView) : Bitmap.createBitmap(cache);
        new Thread(new WebViewSnapshotSaver(bitmap, webView, activity, callback)).start();
    }

    private static Bitmap cut(Bitmap src, int width, int height, float scale, int x, int y, Paint paint) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The source window is the target size divided by scale, so a 200-pixel target at scale
        // 0.4 reads 500 source pixels. The right and bottom edges are clamped to the source.
        int srcW = Math.round(width / scale);
        int srcH = Math.round(height / scale);
        Rect srcRect = new Rect(x, y, Math.min(src.getWidth(), x + srcW), Math.min(src.getHeight(), y + srcH));
        // Without a paint, bitmap filtering smooths the scaled pixels.
        canvas.drawBitmap(src, srcRect, new Rect(0, 0, width, height), paint == null ? new Paint(Paint.FILTER_BITMAP_FLAG) : paint);
        return result;
    }

    /**
     * True for inputs that cannot be scaled; the public helpers then return src unchanged, which
     * may be null.
     */
    private static boolean invalid(Bitmap src, int width, int height) {
        return src == null || src.isRecycled() || width <= 0 || height <= 0 || src.getWidth() <= 0 || src.getHeight() <= 0;
    }

    /**
     * Scales to cover the target and keeps the middle.
     */
    public static Bitmap getScaleWithCutCenterBitmap(Bitmap src, int width, int height, Paint paint) {
        if (invalid(src, width, height)) {
            return src;
        }
        // The cover scale is the larger ratio, so the scaled source fills both target sides. For a
        // 1000 by 500 source and a 200 by 200 target, scale is max(0.2, 0.4) = 0.4 and the window
        // is 500 by 500. That gives x = (1000 - 500) / 2 = 250 and y = 0, a window from 250 to 750
        // across the full height.
        float scale = Math.max(width * 1f / src.getWidth(), height * 1f / src.getHeight());
        int x = (int) ((src.getWidth() - width / scale) / 2);
        int y = (int) ((src.getHeight() - height / scale) / 2);
        return cut(src, width, height, scale, Math.max(x, 0), Math.max(y, 0), paint);
    }

    public static Bitmap getScaleCutBitmap(Bitmap src, int width, int height, Paint paint) {
        return getScaleWithCutCenterBitmap(src, width, height, paint);
    }

    /**
     * Scales to the target width and keeps the top.
     */
    public static Bitmap getScaleWithCutTopBitmap(Bitmap src, int width, int height, Paint paint) {
        if (invalid(src, width, height)) {
            return src;
        }
        float scale = Math.max(width * 1f / src.getWidth(), height * 1f / src.getHeight());
        int x = (int) ((src.getWidth() - width / scale) / 2);
        // y stays 0, so the top rows are kept and any overflow is dropped from the bottom; x still
        // centers the window horizontally.
        return cut(src, width, height, scale, Math.max(x, 0), 0, paint);
    }

    public static Bitmap getScaleWithCutBottomBitmap(Bitmap src, int width, int height, Paint paint) {
        if (invalid(src, width, height)) {
            return src;
        }
        float scale = Math.max(width * 1f / src.getWidth(), height * 1f / src.getHeight());
        int x = (int) ((src.getWidth() - width / scale) / 2);
        // This y puts the window against the bottom edge. For a 500 by 1000 source and a 200 by
        // 200 target, scale is 0.4, the window is 500 high and y = 1000 - 500 = 500.
        int y = (int) (src.getHeight() - height / scale);
        return cut(src, width, height, scale, Math.max(x, 0), Math.max(y, 0), paint);
    }

    /**
     * Scales to the target height and keeps the left side.
     */
    public static Bitmap getScaleHeightCutLeftBitmap(Bitmap src, int width, int height, Paint paint) {
        if (invalid(src, width, height)) {
            return src;
        }
        float scale = Math.max(width * 1f / src.getWidth(), height * 1f / src.getHeight());
        int y = (int) ((src.getHeight() - height / scale) / 2);
        // x stays 0 to keep the left columns; y centers the window vertically.
        return cut(src, width, height, scale, 0, Math.max(y, 0), paint);
    }

    public static Bitmap getScaleHeightCutRightBitmap(Bitmap src, int width, int height, Paint paint) {
        if (invalid(src, width, height)) {
            return src;
        }
        float scale = Math.max(width * 1f / src.getWidth(), height * 1f / src.getHeight());
        // This x puts the window against the right edge, mirroring the bottom case.
        int x = (int) (src.getWidth() - width / scale);
        int y = (int) ((src.getHeight() - height / scale) / 2);
        return cut(src, width, height, scale, Math.max(x, 0), Math.max(y, 0), paint);
    }

    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        if (bitmap == null) {
            return null;
        }
        // The result is drawn into a new bitmap of the source size; the source bitmap is not
        // modified.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent so that everything outside the rounded rectangle
        // stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        // pixels is the corner radius on both axes; the black color only serves as an opaque mask.
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        // SRC_IN keeps the bitmap's pixels only where the mask was drawn, which cuts the corners
        // away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap compressImageFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size until both sides fit within 800 pixels. For example, 3000 by
        // 2000 tries 1 and 2, then stops at 4 and decodes about 750 by 500. If the size cannot be
        // read, neither side exceeds 800 and the sample stays 1.
        while (options.outWidth / sample > 800 || options.outHeight / sample > 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static String writeJpeg(Bitmap bitmap, long maxBytes) {
        // Starts at quality 90 and drops by 10 while the JPEG is larger than maxBytes, stopping at
        // 10. If even quality 10 is too large, that version is written anyway.
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            // reset empties the buffer so that each attempt measures only the new JPEG.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The file is named after the current time in milliseconds, so two writes in the same
        // millisecond go to the same file.
        File file = new File(getImageDirectory(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            out.writeTo(fos);
            // Returns the absolute path, or null when the write fails; the stream is closed in
            // finally either way.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String compressBlurryThumpImageTo3M(long fileSize, Bitmap bitmap) {
        // The byte limit is the smaller of fileSize and 3 MiB (3,145,728 bytes). A 5,000,000-byte
        // file aims at 3,145,728 bytes; a 1,000,000-byte file aims at 1,000,000.
        return writeJpeg(bitmap, Math.min(fileSize, 3L * 1024 * 1024));
    }

    public static String compressBlurryThumpImageToSizeK(long fileSize, long targetSize, Bitmap bitmap) {
        // The limit is the smaller of fileSize and targetSize, and writeJpeg compares it directly
        // with the JPEG's byte count.
        return writeJpeg(bitmap, Math.min(fileSize, targetSize));
    }
}
