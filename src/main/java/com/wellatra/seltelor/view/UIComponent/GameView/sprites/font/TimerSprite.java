/*
 * Countdown badge at the top left that shows the remaining time, set in milliseconds, as whole
 * seconds: a red number and a black unit, centred over its bitmap.
 */
package com.wellatra.seltelor.view.UIComponent.GameView.sprites.font;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.wellatra.seltelor.R;

/**
 * 计时类显示精灵
 * */
public class TimerSprite extends FontSprite
{
	protected final String DESCRIPTION = "秒";
	private long miliseconds = 0;
	
	public TimerSprite(Context context)
	{
		super(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.timer_top));
		
		x = density * MARGIN;
		y = density * MARGIN;
	}
	
	/**
	 * 设置剩余时间
	 * @param miliseconds当前剩余毫秒
	 * */
	public void setMiliseconds(long miliseconds)
	{
		this.miliseconds = miliseconds;
	}
	
	public void draw(Canvas c)
	{
		super.draw(c);
		
		// Floor plus one: 2500 ms and 2000 ms both show 3, and 0 ms shows 1.
		String s = String.valueOf((int) (miliseconds / 1000) + 1);
		measureTextWH(String.format("%s%s", s, DESCRIPTION), true);
		measureTextWH(s, false);
		
		//画笔位置
		float a = x + getTruthFontSize(80) + (width - getTruthFontSize(80) - textTotalWidth)/2;
		// The inset here is getTruthFontSize(80), wider than the counter's, with the same
		// centring.
		float b = y + getTruthFontSize(42) + (height - textTotalHeight) / 2;
		
		c.drawText(s, a, b, redTextPaint);
		c.drawText(DESCRIPTION, a + redTextWidth, b, blackTextPaint);
	}
}
