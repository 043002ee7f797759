/*
 * Drawable that paints a rounded rectangle filled with one colour and outlined with another, both
 * parsed from colour strings. The fill and the border reuse one anti-aliased Paint, so any alpha
 * or colour filter set on the drawable applies to both.
 */
package com.wellatra.seltelor.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RetangleDrawable extends Drawable {
	private int mBorderColor = Color.WHITE;
	private int mBackgroundColor = Color.WHITE;
	private float mBorderWidth = 0;
	private float mRadius = 0;
	private Paint mPaint;

	public RetangleDrawable(String borderColor, String bgColor, float borderWidth,
			float radius) {
		// If parsing fails, any colour not yet parsed stays white; a bad background string after a
		// good border string keeps the parsed border.
		try {
			mBorderColor = Color.parseColor(borderColor);
			mBackgroundColor = Color.parseColor(bgColor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mBorderWidth = borderWidth;
		mRadius = radius;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 画笔;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
		// Insetting by half the border width keeps the centred stroke inside the bounds: a 4 px
		// border on bounds 0,0,100,50 is drawn along 2,2,98,48, so its outer edge meets the
		// bounds.
		Rect bounds = getBounds();
		// 画背景
		RectF brf = new RectF(bounds.left + (mBorderWidth) / 2, bounds.top
				+ (mBorderWidth) / 2, bounds.right - (mBorderWidth) / 2,
				bounds.bottom - (mBorderWidth) / 2);
		mPaint.setStyle(Style.FILL);
		mPaint.setColor(mBackgroundColor);
		canvas.drawRoundRect(brf, mRadius, mRadius, mPaint);

		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(mBorderWidth);
		mPaint.setColor(mBorderColor);
		canvas.drawRoundRect(brf, mRadius, mRadius, mPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
