/*
 * Base for sprites that draw text over a bitmap: it builds bold black and red paints sized by
 * screen density and measures strings. Each measure call fills either the full label's size or the
 * red part's width and height, which subclasses read straight after measuring.
 */
package com.wellatra.seltelor.view.UIComponent.GameView.sprites.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.wellatra.seltelor.view.UIComponent.GameView.sprites.base.BaseSprite;

/**
 * 显示的字体的图片精灵
 * */
public class FontSprite extends BaseSprite
{	
	protected Paint blackTextPaint = null;//刷黑色字体
	protected Paint redTextPaint = null;//刷红色字体
	protected int textTotalWidth = 0;//显示字体的整体宽度
	protected int textTotalHeight = 0;//显示字体的整体高度
	protected int redTextWidth = 0;//显示的红色字体数字的宽
	protected int redTextHeight = 0;//显示的红色字体数字的高
	
	public FontSprite(Context context, Bitmap b)
	{
		super(context, b);
		blackTextPaint = initFontPaint(0xff000000);
		redTextPaint = initFontPaint(0xffff0000);
	}
	
	/**
	 * 初始化字体绘制画笔
	 * @param color字体颜色
	 * */
	private Paint initFontPaint(int color)
	{
		Paint textPaint = new Paint();
		textPaint.setTextSize(getTruthFontSize(51));
		textPaint.setFakeBoldText(true); 
		textPaint.setAntiAlias(false);
		textPaint.setColor(color);
		
		return textPaint;
	}
	
	/**
	 * 测量显示字体的宽高
	 * @param message字体的字符串
	 * */
	protected void measureTextWH(String message, boolean isPreget)
	{
		Rect rect = new Rect();
		// Bounds always come from the black paint; both paints share size and boldness, so the
		// height fits either.
		blackTextPaint.getTextBounds(message, 0, message.length(), rect);
		
		if (isPreget) 
		{
			// measureText gives the advance width, which places the next string; the bounds
			// rectangle would not.
			textTotalWidth = (int) blackTextPaint.measureText(message);
			textTotalHeight = rect.height();
		}
		else
		{
			redTextWidth = (int) redTextPaint.measureText(message);
			redTextHeight = rect.height();
		}
	}
	
	protected float getTruthFontSize(float fontSize)
	{
		// Divides by 3, so the size equals fontSize pixels on a density-3 screen; on density 2, 51
		// gives 34 pixels.
		return density * fontSize / 3;
	}
}
