/*
 * Starts the camera, gallery and crop screens for a result. It keeps the camera and crop output
 * URIs in static fields, so the calling activity's onActivityResult can find the written files.
 * The request codes tell which screen answered, and readPictureDegree gives how far a taken
 * picture must be turned.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellatra.indiana.config.Constants;

import java.io.File;
import java.io.IOException;

/**
 * 拍照、选图和裁剪；结果回到调用页的 onActivityResult
 */
public class ImageUtils {

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares requestCode
     * against them.
     */
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    public static final int CROP_IMAGE = 5003;

    /**
     * Static because the camera writes its file to EXTRA_OUTPUT, and the caller reads that file
     * from here once the result arrives. Each capture overwrites it.
     */
    public static Uri imageUriFromCamera;
    public static Uri cropImageUri;

    private static File getImageDirectory() {
        return FileUtil.getDirectory(Constants.CACHE_IMG);
    }

    public static void openCameraImage(Activity activity, String fileName) {
        // The image cache directory is created first if it is missing.
        imageUriFromCamera = Uri.fromFile(new File(getImageDirectory(), fileName));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    public static void takePictureFromCamera(Activity activity) {
        // A millisecond timestamp keeps the names of successive shots apart.
        openCameraImage(activity, System.currentTimeMillis() + ".jpg");
    }

    public static void choosePictureFromLocal(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    /**
     * Square crop to 600x600 written to a new file in the image cache.
     */
    public static void cropImage(Activity activity, Uri srcUri) {
        // Replaced on every crop, so only the latest crop's file can be reached here.
        cropImageUri = Uri.fromFile(new File(getImageDirectory(), "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        // The crop is written to cropImageUri rather than returned as a bitmap in the result
        // intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, CROP_IMAGE);
    }

    /**
     * Rotation the picture's EXIF data asks for: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Without an orientation tag, the default NORMAL yields 0.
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
            // A file that cannot be read also counts as unrotated.
            return 0;
        }
    }
}
