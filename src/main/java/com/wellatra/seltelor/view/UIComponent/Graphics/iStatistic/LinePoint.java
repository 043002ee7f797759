/*
 * Carries one chart series: raw values in points, their max and min, and pt, the screen positions
 * that UIGraphicView.setPoint derives from them.
 */
package com.wellatra.seltelor.view.UIComponent.Graphics.iStatistic;

import java.io.Serializable;
import java.util.List;

public class LinePoint implements Serializable
{
	final UIGraphicView owner;
	public float max = 0.0f;
	public float min = 0.0f;
	public List<Float> points = null;
	public Point[] pt = null;
	
	protected LinePoint(UIGraphicView owner)
	{
		this.owner = owner;
		max = 0.0f;
		min = 0.0f;
		points = null;
		pt = null;
	}
}
