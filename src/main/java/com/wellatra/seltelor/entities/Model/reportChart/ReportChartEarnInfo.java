/*
 * Holds one chart's earnings payload, an action item paired with a list of chart item entries,
 * both set and read through plain accessors with no checks.
 */
package com.wellatra.seltelor.entities.Model.reportChart;

import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class ReportChartEarnInfo extends BaseRequest{

	private ActionItem actionItem;

	/**
	 * Null until setInfoList is called; the getter returns the same list object that was set, not
	 * a copy.
	 */
	private List<ReportChartItemInfo> infoList;

	public ActionItem getActionItem() {
		return actionItem;
	}

	public void setActionItem(ActionItem actionItem) {
		this.actionItem = actionItem;
	}

	public List<ReportChartItemInfo> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<ReportChartItemInfo> infoList) {
		this.infoList = infoList;
	}
}
