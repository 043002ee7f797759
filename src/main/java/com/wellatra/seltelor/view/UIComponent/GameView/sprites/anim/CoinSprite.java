/*
 * Coin sprite that adds nothing to BaseSprite: it draws its bitmap unscaled and moves by the
 * per-draw increments.
 */
package com.wellatra.seltelor.view.UIComponent.GameView.sprites.anim;

import android.content.Context;
import android.graphics.Bitmap;

import com.wellatra.seltelor.view.UIComponent.GameView.sprites.base.BaseSprite;

/**
 * 金币图片精灵
 * */
public class CoinSprite extends BaseSprite
{
	public CoinSprite(Context context, Bitmap b) 
	{
		super(context, b);
	}
}
