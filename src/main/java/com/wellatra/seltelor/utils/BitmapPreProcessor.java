/*
 * An image-loader processor that can scale-cut, round the corners of and blur a bitmap, in that
 * order, each step working on the previous step's result.
 */
package com.wellatra.seltelor.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class BitmapPreProcessor implements BitmapProcessor {

	private int targetWidth;
	private int targetHeight;
	/**
	 * -1 means no corner rounding. Only the three-argument constructor sets a radius.
	 */
	private int radiusPixels = -1;
	private boolean isBlur;
	
	public BitmapPreProcessor(int targetWidth, int targetHeight) {
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}
	/**
	 * 构造函数
	 *
	 * @param radiusPixels 图片的圆角大小
	 */
	public BitmapPreProcessor(int targetWidth, int targetHeight, int radiusPixels) {
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
		this.radiusPixels = radiusPixels;
	}

	/**
	 * Returns this so blur can be switched on while building the processor.
	 */
	public BitmapPreProcessor setBlur(boolean isBlur){
		this.isBlur = isBlur;
		return this;
	}
	
	@Override
	public Bitmap process(Bitmap bitmap) {
		// Scale-cutting and blurring both need a positive width and height. Rounding runs whenever
		// the radius is positive, even when no size is set.
		if (bitmap != null && targetWidth > 0 && targetHeight > 0) {
			bitmap = ImageUtils.getScaleCutBitmap(bitmap, targetWidth, targetHeight, null);
		}
		if (radiusPixels > 0 && bitmap != null) {
			bitmap = ImageUtils.toRoundCorner(bitmap, radiusPixels);
		}
		if (isBlur && bitmap != null && targetWidth > 0 && targetHeight > 0) {
			bitmap = FastBlur.blur(bitmap, targetWidth, targetHeight, true);
		}
		return bitmap;
	}
}
