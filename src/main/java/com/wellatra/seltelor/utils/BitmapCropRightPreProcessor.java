/*
 * An image-loader processor that passes each bitmap to ImageUtils.getScaleHeightCutRightBitmap at
 * the size given when it was built.
 */
package com.wellatra.seltelor.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class BitmapCropRightPreProcessor implements BitmapProcessor {

	private int targetWidth;
	private int targetHeight;
	
	public BitmapCropRightPreProcessor(int targetWidth, int targetHeight) {
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}
	@Override
	public Bitmap process(Bitmap bitmap) {
		// Both target dimensions must be positive. Otherwise, or for a null bitmap, the input is
		// returned unchanged.
		if (bitmap != null && targetWidth > 0 && targetHeight > 0) {
			return ImageUtils.getScaleHeightCutRightBitmap(bitmap, targetWidth, targetHeight, null);
		}
		return bitmap;
	}

}
