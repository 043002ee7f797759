package com.wellatra.seltelor.utils;

import android.view.View;

/**
 * Fades title bar views in as a list scrolls: fully shown once the offset reaches 48dp.
 */
public class ImageHandle {

    private static ImageHandle instance;

    public static synchronized ImageHandle getInstance() {
        if (instance == null) {
            instance = new ImageHandle();
        }
        return instance;
    }

    public void setScrollState(int offset, View... views) {
        // Linear fade with no lower clamp: if 48dp is 96px, offset 48 gives alpha 0.5 and 96 or
        // more gives 1.
        float alpha = Math.min(1f, offset / (float) Util.dpToPx(48));
        for (View view : views) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }
}
