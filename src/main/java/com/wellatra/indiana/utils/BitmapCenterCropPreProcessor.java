/*
 * Image loader BitmapProcessor that keeps a target width and height and returns the bitmap it is
 * given as is.
 */
package com.wellatra.indiana.utils;

import android.graphics.Bitmap;

public class BitmapCenterCropPreProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {

	private int targetWidth,targetHeight;

	public BitmapCenterCropPreProcessor(int width, int height){
		this.targetWidth = width;
		this.targetHeight = height;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		return bitmap;
	}

}
