/*
 * A Point that also records index, the grid column a touch was snapped to.
 */
package com.wellatra.seltelor.view.UIComponent.Graphics.iStatistic;

public class TouchPoint extends Point
{
	final UIGraphicView owner;
	public int index = 0;
	
	public TouchPoint(UIGraphicView owner)
	{
		super(owner);
		this.owner = owner;
	}
	
	public TouchPoint(UIGraphicView owner, float x, float y)
	{
		super(owner, x, y);
		this.owner = owner;
	}
}
