/*
 * Counter badge pinned to the top right that shows the total built up by addNumber as a red number
 * followed by a black label, centred over its bitmap.
 */
package com.wellatra.seltelor.view.UIComponent.GameView.sprites.font;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.wellatra.seltelor.R;

/**
 * 数字显示图片的精灵类
 * */
public class NumberSprite extends FontSprite
{
	protected final String DESCRIPTION = "个红包";
	private int number = 0;
	
	public NumberSprite(Context context)
	{
		super(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.redpacket_top));
		
		// Right edge sits MARGIN density-scaled pixels from the screen edge, for example 30 pixels
		// at density 3.
		x = screenWidth - width - density * MARGIN;
		y = density * MARGIN;
	}
	
	/**
	 * 增加数字
	 * @param n数字
	 * */
	public void addNumber(int n)
	{
		number += n;
	}
	
	/**
	 * 得到当前的显示值
	 * */
	public int getNumber()
	{
		return number;
	} 
	
	public void draw(Canvas c)
	{
		super.draw(c);
		
		String n = String.valueOf(number);
		
		measureTextWH(String.format("%s%s", n, DESCRIPTION), true);
		measureTextWH(n, false);

		//画笔位置
		float s = x + getTruthFontSize(50) + (width - getTruthFontSize(50) - textTotalWidth)/2;
		// s centres the whole label in the width left after a getTruthFontSize(50) inset; f
		// centres its height and adds a baseline offset.
		float f = y + getTruthFontSize(42) + (height - textTotalHeight) / 2;
		
		c.drawText(n, s, f, redTextPaint);
		// The label starts where the red number's advance ends, so both read as one line.
		c.drawText(DESCRIPTION, s + redTextWidth, f, blackTextPaint);
	}
}
