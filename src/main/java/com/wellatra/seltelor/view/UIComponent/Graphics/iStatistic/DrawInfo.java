/*
 * Holds the per-series drawing state for UIGraphicView: the scaled LinePoint plus the three Paints
 * used for its segments, filled dots and dot outlines.
 */
package com.wellatra.seltelor.view.UIComponent.Graphics.iStatistic;

import android.graphics.Paint;

import java.io.Serializable;

public class DrawInfo implements Serializable
{
	final UIGraphicView owner;
	public LinePoint linePoint = null;
	public Paint linePaint = null;
	public Paint pointPaint = null;
	public Paint pointStrokePaint = null;
	
	protected DrawInfo(UIGraphicView owner)
	{
		this.owner = owner;
		linePoint = null;
		linePaint = null;
		pointPaint = null;
		pointStrokePaint = null;
	}
}
