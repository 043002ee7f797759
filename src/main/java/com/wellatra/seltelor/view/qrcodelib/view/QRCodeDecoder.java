/*
 * Decodes barcodes from a local image file or a Bitmap with ZXing's MultiFormatReader, using one
 * hint map filled once in the static block. The path overload loads a downsampled Bitmap and hands
 * it to the Bitmap overload, which tries HybridBinarizer first and GlobalHistogramBinarizer
 * second. A failed decode, an unreadable file or a null Bitmap ends as a null return.
 */
package com.wellatra.seltelor.view.qrcodelib.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 二维码解码工具类
 *
 */
public class QRCodeDecoder {
    /**
     * 解析二维码图片时可能会使用到的不同格式
     */
    public static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        // Lists every format the reader may try; ZXingView also passes this shared map to its own
        // reader.
        List<BarcodeFormat> possibleBarcodeFormats = new ArrayList<>();
        possibleBarcodeFormats.add(BarcodeFormat.AZTEC);
        possibleBarcodeFormats.add(BarcodeFormat.CODABAR);
        possibleBarcodeFormats.add(BarcodeFormat.CODE_39);
        possibleBarcodeFormats.add(BarcodeFormat.CODE_93);
        possibleBarcodeFormats.add(BarcodeFormat.CODE_128);
        possibleBarcodeFormats.add(BarcodeFormat.DATA_MATRIX);
        possibleBarcodeFormats.add(BarcodeFormat.EAN_8);
        possibleBarcodeFormats.add(BarcodeFormat.EAN_13);
        possibleBarcodeFormats.add(BarcodeFormat.ITF);
        possibleBarcodeFormats.add(BarcodeFormat.MAXICODE);
        possibleBarcodeFormats.add(BarcodeFormat.PDF_417);
        possibleBarcodeFormats.add(BarcodeFormat.QR_CODE);
        possibleBarcodeFormats.add(BarcodeFormat.RSS_14);
        possibleBarcodeFormats.add(BarcodeFormat.RSS_EXPANDED);
        possibleBarcodeFormats.add(BarcodeFormat.UPC_A);
        possibleBarcodeFormats.add(BarcodeFormat.UPC_E);
        possibleBarcodeFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        // TRY_HARDER makes the reader search the image more thoroughly at the cost of time.
        HINTS.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, possibleBarcodeFormats);
        HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    private QRCodeDecoder() {
    }

    /**
     * 同步解析本地图片二维码。该方法是耗时操作，请在子线程中调用。
     *
     * @param picturePath 要解析的二维码图片本地路径
     * @return 返回二维码图片里的内容 或 null
     */
    public static String syncDecodeQRCode(String picturePath) {
        return syncDecodeQRCode(getDecodeAbleBitmap(picturePath));
    }

    /**
     * 同步解析bitmap二维码。该方法是耗时操作，请在子线程中调用。
     *
     * @param bitmap 要解析的二维码图片
     * @return 返回二维码图片里的内容 或 null
     */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        Result result = null;
        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel in ARGB form: a 1000×800 bitmap needs 800,000 ints, about 3.2 MB.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);

            // HybridBinarizer uses local thresholds, which copes with uneven lighting, so it is
            // tried first.
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (source != null) {
                    // Second attempt with a single global threshold, made only when the luminance
                    // source was built; a null bitmap fails before that point, so nothing is
                    // retried.
                    result = new MultiFormatReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), HINTS);
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
        if (result != null) {
            return result.getText();
        }
        return null;
    }

    /**
     * 从给定的路径中获取就近的能被解析二维码的Bitmap
     *
     * @param picturePath 要解析的二维码图片本地路径
     * @return 解码得到的Bitmap 或 null
     */
    private static Bitmap getDecodeAbleBitmap(String picturePath) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            // Samples by height only, aiming at an image about 400 px tall or more: a 1700 px tall
            // image gives 4 and roughly 425 px, while images under 400 px give 0, which is clamped
            // to 1. The decoder may round the factor down to a power of two.
            int sampleSize = options.outHeight / 400;
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            // This second pass decodes the pixels; the first only filled the bounds without
            // allocating. Any exception leaves bitmap null.
            bitmap = BitmapFactory.decodeFile(picturePath, options);
        } catch (Exception e) {

        }
        return bitmap;
    }
}
