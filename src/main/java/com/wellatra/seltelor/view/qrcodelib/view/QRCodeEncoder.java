/*
 * Renders text as a square QR code Bitmap with ZXing's MultiFormatWriter, using shared hints for
 * UTF-8, error-correction level H and zero margin. The three shorter overloads supply a black
 * foreground, a white background or no logo and delegate to the five-argument method. That method
 * maps each matrix cell to one of two colours, builds an ARGB_8888 bitmap and passes it to
 * addLogoToQRCode, which draws an optional centred logo at a fifth of the width. Any exception
 * yields null.
 */
package com.wellatra.seltelor.view.qrcodelib.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码编码工具类
 *
 */
public class QRCodeEncoder {
    /**
     * 编码时可能使用到的配置
     */
    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<>(EncodeHintType.class);

    static {
        // 设置字符集
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 设置二维码容错率
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 设置边框宽度为0
        HINTS.put(EncodeHintType.MARGIN, 0);
    }

    private QRCodeEncoder() {
    }

    /**
     * 同步一次性创建指定宽高的前景色为黑色背景色为白色的二维码。该方法是耗时操作，请在子线程中调用。
     *
     * @param content        要生成的二维码图片内容
     * @param heightPix      二维码的宽高都为heightPix它必须传入一个大于0的值，否则该方法返回null
     * @return 成功生成二维码图片 或 null
     */
    public static Bitmap syncEncodeQRCode(String content, int heightPix) {
        return syncEncodeQRCode(content, heightPix, Color.BLACK, Color.WHITE, null);
    }

    /**
     * 同步一次性创建指定前景色的二维码。该方法是耗时操作，请在子线程中调用。背景色为白色
     *
     * @param content        要生成的二维码图片内容
     * @param heightPix      二维码的宽高都为heightPix它必须传入一个大于0的值，否则该方法返回null
     * @param foregroundColor 前景色
     * @return 成功生成二维码图片 或 null
     */
    public static Bitmap syncEncodeQRCode(String content, int heightPix, int foregroundColor) {
        return syncEncodeQRCode(content, heightPix, foregroundColor, Color.WHITE, null);
    }


    /**
     * 同步一次性创建指定前景色的带logo的二维码，背景色为白色。该方法是耗时操作，请在子线程中调用。
     *
     * @param content         要生成的二维码图片内容
     * @param heightPix       二维码的宽高都为heightPix它必须传入一个大于0的值，否则该方法返回null
     * @param foregroundColor 前景色
     * @param logoBitmap      要在二维码中间显示的logo图。如果为null则不显示logo
     * @return 成功生成二维码图片 或 null
     */
    public static Bitmap syncEncodeQRCode(String content, int heightPix, int foregroundColor, Bitmap logoBitmap) {
        return syncEncodeQRCode(content, heightPix, foregroundColor, Color.WHITE, logoBitmap);
    }


    /**
     * 同步一次性创建指定前景色和背景色的带logo的二维码。该方法是耗时操作，请在子线程中调用。
     *
     * @param content         要生成的二维码图片内容
     * @param heightPix       二维码的宽高都为heightPix它必须传入一个大于0的值，否则该方法返回null
     * @param foregroundColor 前景色
     * @param backgroundColor 背景色
     * @param logoBitmap      要在二维码中间显示的logo图。如果为null则不显示logo
     * @return 成功生成二维码图片 或 null
     */
    public static Bitmap syncEncodeQRCode(String content, int heightPix, int foregroundColor, int backgroundColor, Bitmap logoBitmap) {
        Bitmap bitmap = null;
        try {
            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, HINTS);

            // Row-major pixel buffer: cell (x, y) lands at y * heightPix + x, so in a 300 px code
            // cell (10, 2) is index 610. Only the top-left heightPix square of the matrix is read.
            int[] pixels = new int[heightPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < heightPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * heightPix + x] = foregroundColor;
                    } else {
                        pixels[y * heightPix + x] = backgroundColor;
                    }
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(heightPix, heightPix, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, heightPix, 0, 0, heightPix, heightPix);
            // With a null logo this returns qrBitmap itself; otherwise it returns a new bitmap, or
            // null if drawing fails.
            bitmap = addLogoToQRCode(qrBitmap, logoBitmap);
        } catch (Exception e) {
        }
        // A non-positive heightPix makes the writer or createBitmap throw, and the empty catch
        // leaves this null.
        return bitmap;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogoToQRCode(Bitmap bitmap, Bitmap logo) {
        // 原始二维码的宽高
        if (null == bitmap || null == logo) {
            // There is nothing to overlay, or no code to overlay on, so the input is returned as
            // is.
            return bitmap;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        //logo大小为二维码整体大小的1/5
        float scaleFactor = bitmapWidth * 1.0f / 5 / logoWidth;
        Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Scaling about the centre keeps a centred draw centred: the 200 px logo drawn at
            // 150..350 on a 500 px code shrinks to 200..300.
            canvas.scale(scaleFactor, scaleFactor, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(logo, (bitmapWidth - logoWidth) / 2, (bitmapHeight - logoHeight) / 2, null);
            canvas.save(31);
            canvas.restore();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
