/*
 * Start hint that stretches its bitmap to the full screen width and overlays a close button at the
 * top right; taps are tested against that button, and recycling frees both bitmaps.
 */
package com.wellatra.seltelor.view.UIComponent.GameView.sprites.start;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.UIComponent.GameView.sprites.base.BaseSprite;

/**
 * 游戏开始时的图片精灵
 * */
public class StartSprite extends BaseSprite
{
	private BaseSprite bmClose = null;
	
	public StartSprite(Context context)
	{
		super(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.timer_hint));
		// Decodes the resource again and scales by screen width over the first decode's width,
		// e.g. 1080 over 360 gives 3, so the hint spans the screen.
		initBitmap(scale(BitmapFactory.decodeResource(context.getResources(), R.drawable.timer_hint), (float)screenWidth / width));
		
		bmClose = new BaseSprite(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.guanbi));
		bmClose.setXY(screenWidth - bmClose.width - density * MARGIN, density * MARGIN);
	}
	
	/**
	 * 检测是否点击了关闭提示
	 * @param x屏幕x
	 * @param y屏幕y
	 * */
	public boolean testCloseHint(float x, float y)
	{
		// Only usable before recycler, which nulls bmClose.
		return bmClose.testHint(x, y);
	}
	
	/*
	 * 画提示精灵到屏幕
	 */
	public void draw(Canvas c)
	{
		super.draw(c);
		if (bmClose != null) 
		{
			bmClose.draw(c);
		}
	}
	
	public void recycler()
	{
		// Frees the close button first, then the hint bitmap through the base class.
		bmClose.recycler();
		bmClose = null;
		
		super.recycler();
	}
}
