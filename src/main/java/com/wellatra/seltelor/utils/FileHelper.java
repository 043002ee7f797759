/*
 * Chooses app folders for pictures and writes bitmaps into them as JPEG files, returning the
 * absolute path or null. Folders come from getAppDir, which prefers the app's external files
 * directory and falls back to internal storage, and writes go through writeBitmap, except in
 * saveBitmapToCamera's public album. extractThumbNail loads a picture file at reduced size in two
 * decodes, the first reading only its bounds, then scales it and optionally centre-crops it.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.wellatra.seltelor.application.MdSellerApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

    private static File getAppDir(String name) {
        Context context = MdSellerApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, so internal
        // storage is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            // Folders are created on demand, each time a path is asked for.
            dir.mkdirs();
        }
        return dir;
    }

    public static String getBitmapPath() {
        return getAppDir("bitmap").getAbsolutePath();
    }

    public static String getLogoBitmapPath() {
        return getAppDir("logo").getAbsolutePath();
    }

    public static File getCameraFile(String name) {
        // The millisecond suffix gives each call a new file name: the given name, then the current
        // time, then .jpg.
        return new File(getAppDir("camera"), name + System.currentTimeMillis() + ".jpg");
    }

    private static String writeBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 keeps the most detail; the path is returned whenever no IOException
            // occurs, whatever compress reports.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Failures to open or flush the file, including a missing folder, end here and give
            // null.
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String saveBitmapToFileSystem(Bitmap bitmap, String name, boolean isLogo) {
        if (bitmap == null) {
            return null;
        }
        // Logo and other pictures go to separate folders under the name given plus .jpg, so saving
        // the same name again overwrites the file.
        String dir = isLogo ? getLogoBitmapPath() : getBitmapPath();
        return writeBitmap(bitmap, new File(dir, name + ".jpg"));
    }

    public static String saveBitmapToFileSystem(Bitmap bitmap, String name) {
        // The two-argument form always saves into the logo folder.
        return saveBitmapToFileSystem(bitmap, name, true);
    }

    public static String saveBitmapToFileSystem(Bitmap bitmap) {
        // With no name, the current milliseconds name the file in the general bitmap folder.
        return saveBitmapToFileSystem(bitmap, String.valueOf(System.currentTimeMillis()), false);
    }

    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmapToFileSystem(bitmap);
    }

    /**
     * Saves into the camera album and tells the media scanner, so the picture shows in the gallery.
     */
    public static String saveBitmapToCamera(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // Falls back to the app's own camera folder when the public album cannot be created; an
        // existing album folder is used as is.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = getAppDir("camera");
        }
        String path = writeBitmap(bitmap, new File(dir, System.currentTimeMillis() + ".jpg"));
        if (path != null) {
            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file, and it
            // is sent only after a successful write.
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
            MdSellerApplication.getInstance().sendBroadcast(scan);
        }
        return path;
    }

    public static Bitmap extractThumbNail(String path, int height, int width, boolean crop) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight without allocating pixels; an
        // unreadable file leaves them at or below 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // beY and beX are how many times the source exceeds the target on each axis; a 4000x3000
        // source for a 400x400 target gives beX 10 and beY 7.5.
        double beY = options.outHeight * 1.0 / height;
        double beX = options.outWidth * 1.0 / width;
        // Cropping samples by the smaller ratio so both sides stay at least the target, fitting by
        // the larger so the whole picture fits; in the example crop gives 7 and fit 10 after
        // truncation.
        options.inSampleSize = (int) (crop ? (beY > beX ? beX : beY) : (beY < beX ? beX : beY));
        // Ratios below 2 mean no subsampling; the decoder rounds inSampleSize down to a power of
        // two, so 7 decodes at a quarter of each side.
        if (options.inSampleSize <= 1) {
            options.inSampleSize = 1;
        }
        int newHeight;
        int newWidth;
        // Both branches keep the aspect ratio: when cropping, the side with the smaller ratio
        // matches exactly and the other overshoots, so the example becomes 533 wide by 400 high.
        if (crop) {
            if (beY > beX) {
                newHeight = (int) (width * 1.0 * options.outHeight / options.outWidth);
                newWidth = width;
            } else {
                newHeight = height;
                newWidth = (int) (height * 1.0 * options.outWidth / options.outHeight);
            }
        } else {
            // When fitting, the side with the larger ratio matches and the other falls short, so
            // the example becomes 400 wide by 300 high.
            if (beY < beX) {
                newHeight = (int) (width * 1.0 * options.outHeight / options.outWidth);
                newWidth = width;
            } else {
                newHeight = height;
                newWidth = (int) (height * 1.0 * options.outWidth / options.outHeight);
            }
        }
        options.inJustDecodeBounds = false;
        // The second decode loads pixels at the sampled size, which may still be larger than
        // needed; the scaling below brings it to the computed size.
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        if (bm == null) {
            return null;
        }
        Bitmap scale = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        // createScaledBitmap can return the same object when the size already matches, so only a
        // distinct source is recycled.
        if (scale != bm) {
            bm.recycle();
        }
        if (crop) {
            // The offsets centre the crop, with >> 1 halving the excess; 533 wide for a 400 target
            // gives x = 66.
            int x = (scale.getWidth() - width) >> 1;
            int y = (scale.getHeight() - height) >> 1;
            // Math.max and Math.min keep the crop rectangle inside the scaled bitmap when a side
            // came out smaller than the target.
            Bitmap cropped = Bitmap.createBitmap(scale, Math.max(x, 0), Math.max(y, 0), Math.min(width, scale.getWidth()), Math.min(height, scale.getHeight()));
            if (cropped != scale) {
                scale.recycle();
            }
            return cropped;
        }
        return scale;
    }
}
