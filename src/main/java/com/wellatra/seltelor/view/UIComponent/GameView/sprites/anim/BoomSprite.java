/*
 * Explosion sprite that starts at one fifth of its bitmap's width, grows on each draw while
 * staying centred on its spot, and frees its bitmap once it reaches full width.
 */
package com.wellatra.seltelor.view.UIComponent.GameView.sprites.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.wellatra.seltelor.view.UIComponent.GameView.sprites.base.BaseSprite;

/**
 * 爆炸图片精灵
 * */
public class BoomSprite extends BaseSprite
{	
	private float scale = 0.2f;// 1.2为动画梯度
	private int originWidth = 0;
	
	public BoomSprite(Context context, Bitmap b) 
	{
		super(context, b);
		originWidth = width;
		initBitmap(scale(b, scale));
		scale = 1;
	}

	/*
	 * 重写绘制动画接口
	 */
	@Override
	public void draw(Canvas canvas) 
	{
		if ((originWidth > width)) 
		{
			float tempx = x;
			float tempy = y;
			int temp_w = width;
			int temp_h = height;
			// scale compounds and is applied to the already shrunk bitmap, so widths run 0.24,
			// then about 0.35 of the original.
			scale *= 1.2f;
			initBitmap(scale(bitmap, scale));
			x = tempx + (temp_w - width) / 2;
			y = tempy + (temp_h - height) / 2;
		}
		else
		{
			recycler();
		}
		super.draw(canvas);
	}

}
