package com.wellatra.seltelor.utils.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Routes NinePatch drawables to the view background so they stretch to the view's bounds; every
 * other image is set through the superclass.
 */
public class MDImageViewAware extends ImageViewAware {

    public MDImageViewAware(ImageView imageView) {
        super(imageView);
    }

    public MDImageViewAware(ImageView imageView, boolean checkActualViewSize) {
        super(imageView, checkActualViewSize);
    }

    /**
     * NinePatch drawables are set as the view's background; any other drawable is set as the image
     * and the background is cleared.
     */
    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        if (drawable instanceof NinePatchDrawable) {
            view.setBackgroundDrawable(drawable);
            // The image is cleared so a leftover bitmap is not drawn over the NinePatch
            // background.
            super.setImageDrawableInto(null, view);
        } else {
            view.setBackgroundDrawable(null);
            super.setImageDrawableInto(drawable, view);
        }
    }

    /**
     * Sets the bitmap as the image and clears the view's background.
     */
    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        super.setImageBitmapInto(bitmap, view);
        // Clearing after the bitmap is set removes any NinePatch background left from an earlier
        // load on a reused view.
        view.setBackgroundDrawable(null);
    }

}
