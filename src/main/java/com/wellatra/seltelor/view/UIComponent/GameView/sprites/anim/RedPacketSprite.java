/*
 * Falling red packet sprite whose bitmap is scaled once, to a random size from half up to just
 * under full; the passed bitmap is recycled.
 */
package com.wellatra.seltelor.view.UIComponent.GameView.sprites.anim;

import android.content.Context;
import android.graphics.Bitmap;

import com.wellatra.seltelor.view.UIComponent.GameView.sprites.base.BaseSprite;

/**
 * 红包下落效果精灵类
 * */
public class RedPacketSprite extends BaseSprite
{
	public RedPacketSprite(Context context, Bitmap b) 
	{
		super(context, b);
		initBitmap(scale(b, (float)(Math.random() * 0.5 + 0.5)));//图片随机缩放
	}
}
