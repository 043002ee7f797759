package com.wellatra.seltelor.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class BitmapUtil {

    /**
     * Draws the view as it is laid out now, on white when asked.
     */
    public static Bitmap loadBitmapFromView(View view, boolean whiteBackground) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 starts fully transparent; without the white fill, parts the view leaves
        // undrawn stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (whiteBackground) {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable resource scaled to width x height; cropped to fill when crop is set, else
     * fitted inside.
     */
    public static Bitmap extractThumbNail(Resources res, int resId, int height, int width, boolean crop) {
        // Height comes before width in the parameters. An undecodable resource or a non-positive
        // size returns the decoded bitmap unscaled, or null.
        Bitmap src = BitmapFactory.decodeResource(res, resId);
        if (src == null || width <= 0 || height <= 0) {
            return src;
        }
        if (crop) {
            return ImageUtils.getScaleWithCutCenterBitmap(src, width, height, null);
        }
        // Fit example: 200x100 into 50x50 scales by min(0.25, 0.5) = 0.25, giving 50x25.
        float scale = Math.min(width * 1f / src.getWidth(), height * 1f / src.getHeight());
        // max(1, ...) keeps a very long or thin image from rounding a side to 0, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)), Math.max(1, Math.round(src.getHeight() * scale)), true);
    }
}
