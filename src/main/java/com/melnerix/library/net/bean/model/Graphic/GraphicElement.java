/*
 * Describes how one chart element is drawn: colours for points and lines as strings and the point
 * positions as a list of floats, all null until their setters run.
 */
package com.melnerix.library.net.bean.model.Graphic;

import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.List;

public class GraphicElement extends BaseObject {

	// 点的颜色
	private String pointColor = null;

	// 线的颜色
	private String lineColor = null;

	// 点所在的位置
	private List<Float> pointer = null;

	public String getPointColor() {
		return pointColor;
	}

	public void setPointColor(String pointColor) {
		this.pointColor = pointColor;
	}

	public String getLineColor() {
		return lineColor;
	}

	public void setLineColor(String lineColor) {
		this.lineColor = lineColor;
	}

	public List<Float> getPointer() {
		return pointer;
	}

	/**
	 * Stores the caller's list itself, so later edits to it show through getPointer.
	 */
	public void setPointer(List<Float> pointer) {
		this.pointer = pointer;
	}

}
