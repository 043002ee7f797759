/*
 * An image-loader processor that passes each bitmap to ImageUtils.getScaleWithCutBottomBitmap at
 * the size given when it was built.
 */
package com.wellatra.seltelor.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class BitmapCropBottomPreProcessor implements BitmapProcessor {

	private int targetWidth;
	private int targetHeight;
	
	public BitmapCropBottomPreProcessor(int targetWidth, int targetHeight) {
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}
	@Override
	public Bitmap process(Bitmap bitmap) {
		// A zero or negative target width returns the bitmap unchanged. The target height is not
		// checked here.
		if (bitmap != null && targetWidth > 0) {
			return ImageUtils.getScaleWithCutBottomBitmap(bitmap, targetWidth, targetHeight, null);
		}
		return bitmap;
	}

}
