/*
 * Base for the game's bitmap sprites: it reads screen size and density from the context, holds a
 * bitmap with its position and size, and on each draw moves it by a fraction of the screen before
 * drawing. Subclasses replace the bitmap through initBitmap, usually fed by scale. canRecycler
 * frees the bitmap of a sprite that left the screen or was flagged by setRecycler, while recycler
 * frees it at once.
 */
package com.wellatra.seltelor.view.UIComponent.GameView.sprites.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;

/**
 * 动画游戏画布精灵类
 * */
public class BaseSprite
{
	protected final int MARGIN = 10;//默认边距
	protected int screenWidth = 0;//屏幕宽度
	protected int screenHeight = 0;//屏幕高度
	
	protected float density  = 0;//屏幕密度
	protected float x = 0;//精灵x
	protected float y = 0;//精灵y
	/**
	 * Fractions of the screen per draw: ax 0.01 on a 1080-pixel-wide screen moves x 10.8 pixels.
	 */
	protected float ax = 0;//x移动增量
	protected float ay = 0;//y移动增量
	
	public int width = 0;//精灵宽
	public int height = 0;//精灵高
	protected Bitmap bitmap = null;//当前显示图片
	protected Paint paint = null;//画笔
	private boolean recycleRequested = false;//是否已加入回收队列
	
	/**
	 * 构造方法，得到屏幕宽高
	 * */
	public BaseSprite(Context context)
	{
		DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
		screenWidth = mDisplayMetrics.widthPixels;
		screenHeight = mDisplayMetrics.heightPixels;
		
		density  = mDisplayMetrics.density;
	}
	
	/**
	 * 构造方法，得到精灵位图及屏幕宽高
	 * */
	public BaseSprite(Context context, Bitmap b)
	{
		this(context);
		initBitmap(b);
	}
	
	/**
	 * 初始化画布精灵属性
	 * @param b位图精灵
	 * */
	protected void initBitmap(Bitmap b)
	{
		bitmap = b;
		paint = new Paint();
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}
	
	/**
	 * 设置位图精灵在屏幕上的坐标
	 * @param x精灵的x
	 * @param y精灵的y
	 * */
	public void setXY(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	/**
	 * 设置位图精灵的移动值
	 * @param ax精灵x的移动增量
	 * @param ay精灵y的移动增量
	 * */
	public void setAcceleration(float ax, float ay) 
	{
		this.ax = ax;
		this.ay = ay;
	}
	
	/**
	 * 重新绘制位图精灵
	 * @param c画布
	 * */
	public void draw(Canvas c)
	{

		x += ax * screenWidth;
		y += ay * screenHeight;
		// Moves even when nothing is drawn; drawing stops once fully past the left edge or above
		// the top.
		if (c != null && bitmap != null && !bitmap.isRecycled() && x + width >= 0 && y >= 0)
		{
			c.drawBitmap(bitmap, x, y, paint);
		}
	}
	
	/**
	 * 检测屏幕的触点是否落在位图精灵中
	 * @param x触点的x坐标
	 * @param y触点的y坐标
	 * */
	public boolean testHint(float x, float y)
	{
		// Left and right edges count as hits; top and bottom edges do not.
		return x >= this.x && x <= this.x + width && y > this.y && y < this.y + height;
	}
	
	/**
	 * 移动到屏幕外无需绘制的精灵检测是否回收(会主动回收)
	 * */
	public boolean canRecycler()
	{
		boolean r = false;
		// A true result also recycles the bitmap, so the sprite should then be dropped.
		if (y >= screenHeight || x + width < 0 || recycleRequested)
		{
			r = true;
			if (bitmap != null && !bitmap.isRecycled()) 
			{
				bitmap.recycle();
			}
		}
		return r;
	}
	
	/**
	 * 加入回收对列
	 * */
	public void setRecycler()
	{
		recycleRequested = true;
	}
	
	/**
	 * 回收精灵图片资源
	 * */
	public void recycler()
	{
		if (bitmap != null && !bitmap.isRecycled())
		{
			bitmap.recycle();
		}
		bitmap = null;
		paint = null;
	}
	
	/**
	 * 缩放位图
	 * @param b位图精灵
	 * @param s位图缩放的尺寸
	 * */
	protected Bitmap scale(Bitmap b, float s)
	{
		Matrix matrix = null;
		Bitmap result = null;
		
		if (b != null && !b.isRecycled()) 
		{
			matrix = new Matrix();
			matrix.setScale(s, s);
			// b is recycled whenever a new bitmap comes back; null or recycled input yields null.
			result = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
			if (!result.equals(b)) 
			{
				b.recycle();
			}
		}

		return result;
	}
}
