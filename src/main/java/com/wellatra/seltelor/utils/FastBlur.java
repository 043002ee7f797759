/*
 * Blurs bitmaps by shrinking them, averaging the small copy's pixels with a box filter in two
 * passes, and scaling the result back up. blur does the scaling and calls boxBlur once per
 * direction; takeCurrBlurByFrame first renders the activity's window into a bitmap, copies a
 * rectangle out of it and then calls blur.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class FastBlur {

    /**
     * SCALE is the shrink factor and RADIUS the box half-width in shrunk pixels, so the blur spans
     * about (2*6+1)*4 = 52 target pixels.
     */
    private static final int SCALE = 4;
    private static final int RADIUS = 6;

    /**
     * A blurred copy of the bitmap in the target size; the source is recycled when it may be
     * reused.
     */
    public static Bitmap blur(Bitmap source, int targetWidth, int targetHeight, boolean canReuseInBitmap) {
        if (source == null || targetWidth <= 0 || targetHeight <= 0) {
            return source;
        }
        // Working at a quarter of each side cuts the pixel count about sixteenfold; Math.max keeps
        // each side at least 1, so a target 3 pixels wide still blurs a 1-pixel-wide copy.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, targetWidth / SCALE), Math.max(1, targetHeight / SCALE), true);
        int w = small.getWidth();
        int h = small.getHeight();
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // A horizontal then a vertical box pass together equal a square box blur, at a cost per
        // pixel linear in the radius instead of quadratic.
        boxBlur(pixels, w, h, true);
        boxBlur(pixels, w, h, false);
        Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        Bitmap result = Bitmap.createScaledBitmap(blurred, targetWidth, targetHeight, true);
        // The source is recycled only when the caller allows it and it is not the returned bitmap.
        if (canReuseInBitmap && source != result) {
            source.recycle();
        }
        return result;
    }

    private static void boxBlur(int[] pixels, int w, int h, boolean horizontal) {
        // Results go to a separate buffer so every average on a line is taken from unblurred
        // values, then the buffer is copied back for the next pass.
        int[] out = new int[pixels.length];
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the image edges, so edge pixels average fewer
                // neighbours and n, not the full 13, is the divisor; i = 0 averages indices 0 to
                // 6.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int p = pixels[horizontal ? line * w + k : k * w + line];
                    // Alpha uses an unsigned shift so an opaque pixel gives 255 rather than a
                    // negative number; each channel is summed separately.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel average lies in 0 to 255, so shifting the four back into place
                // rebuilds a valid ARGB pixel.
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        System.arraycopy(out, 0, pixels, 0, pixels.length);
    }

    /**
     * Blurs what the activity shows inside src, drawn into a bitmap of dst's size.
     */
    public static Bitmap takeCurrBlurByFrame(Activity activity, Rect src, Rect dst) {
        View decor = activity.getWindow().getDecorView();
        // Returns null when the window has not been laid out or dst is empty, since a zero-size
        // bitmap cannot be created.
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0 || dst.width() <= 0 || dst.height() <= 0) {
            return null;
        }
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        Bitmap frame = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
        // drawBitmap scales the src part of the screenshot to fill the whole frame, so src and dst
        // may differ in size.
        new Canvas(frame).drawBitmap(screen, src, new Rect(0, 0, dst.width(), dst.height()), null);
        // The full-window bitmap is recycled right after the copy to lower peak memory.
        screen.recycle();
        // frame is a temporary made here, so passing true lets blur recycle it once the result
        // exists.
        return blur(frame, dst.width(), dst.height(), true);
    }
}
