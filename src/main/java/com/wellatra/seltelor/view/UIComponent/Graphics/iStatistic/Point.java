/*
 * A mutable screen coordinate tied to the UIGraphicView that made it; the second constructor sets
 * x and y directly.
 */
package com.wellatra.seltelor.view.UIComponent.Graphics.iStatistic;

import java.io.Serializable;

public class Point implements Serializable
{
	final UIGraphicView owner;
	public float x = 0;
	public float y = 0;
	
	public Point(UIGraphicView owner)
	{
		this.owner = owner;
		x = 0;
		y = 0;
	}
	
	public Point(UIGraphicView owner, float x, float y)
	{
		this.owner = owner;
		this.x = 0;
		this.y = 0;
		this.x = x;
		this.y = y;
	}
}
