/*
 * Pairs an ActionItem with a list of ReportChartItemInfo entries. Both start null, and the setters
 * store the given references without copying, so later changes to a passed list show through
 * getInfoList.
 */
package com.wellatra.indiana.entities.Model.reportChart;

import com.melnerix.library.net.bean.model.ActionItem;
import com.wellatra.indiana.entities.BaseEntities;

import java.util.List;

/**
 * 收益报告单元信息
 */
public class ReportChartEarnInfo extends BaseEntities {
    private ActionItem actionItem;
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
