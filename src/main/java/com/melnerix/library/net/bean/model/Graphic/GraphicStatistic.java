/*
 * Chart data container holding nested tip strings, a list of GraphicInfo entries and one action,
 * so the data nests as GraphicStatistic, then GraphicInfo, then GraphicElement.
 */
package com.melnerix.library.net.bean.model.Graphic;

import com.melnerix.library.net.bean.model.Action;
import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.List;

/*
 * 统计图数据
 */
public class GraphicStatistic extends BaseObject {

	/**
	 * Each inner list is a separate group of tip strings; nothing here ties its length to
	 * graphicInfo.
	 */
	private List<List<String>> graphicTips = null;
	private List<GraphicInfo> graphicInfo = null;

	private Action action = null;

	public List<List<String>> getGraphicTips() {
		return graphicTips;
	}

	public void setGraphicTips(List<List<String>> graphicTips) {
		this.graphicTips = graphicTips;
	}

	public List<GraphicInfo> getGraphicInfo() {
		return graphicInfo;
	}

	public void setGraphicInfo(List<GraphicInfo> graphicInfo) {
		this.graphicInfo = graphicInfo;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

}
