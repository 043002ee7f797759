/*
 * Image loader BitmapProcessor whose process returns the given bitmap as is. It stores width,
 * height, an optional radius (-1 when the two-argument constructor is used) and a blur flag, which
 * is set through the chainable setBlur.
 */
package com.wellatra.indiana.utils;

import android.graphics.Bitmap;

public class BitmapPreProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {

	private int targetWidth,targetHeight,radiusPixels=-1;
	private boolean isBlur;

	public BitmapPreProcessor(int width, int height){
		this.targetWidth = width;
		this.targetHeight = height;
	}

	public BitmapPreProcessor(int width, int height, int radiusPixels){
		this.targetWidth = width;
		this.targetHeight = height;
		this.radiusPixels = radiusPixels;

	}

	public BitmapPreProcessor setBlur(boolean b) {
		isBlur = b;
		return this;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
        return bitmap;
	}

}
