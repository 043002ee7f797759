/*
 * Holds one statistics result for one tab. CashStatisticFragment draws yVals as line series over
 * the xvals labels, shows the popData entry for the selected x position, and lists listData below
 * the chart.
 */
package com.wellatra.seltelor.module.v4.entity;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class CashStatisticItem extends BaseObject {
    /**
     * These strings are the time ranges sent with the statistics request.
     * CashStatisticFragment.changeData compares against them to choose a date format.
     */
    public static final String TYPE_NEARLY_WEEK = "nearly_a_week";
    public static final String TYPE_NEARLY_MONTH = "nearly_a_month";
    public static final String TYPE_NEARLY_YEAR = "nearly_a_year";

    private List<Pair> listData;
    private List<List<Pair>> popData;
    private List<String> xvals;
    private List<List<Float>> yVals;

    public List<Pair> getListData() {
        return listData;
    }

    public void setListData(List<Pair> listData) {
        this.listData = listData;
    }

    public List<List<Pair>> getPopData() {
        return popData;
    }

    public void setPopData(List<List<Pair>> popData) {
        this.popData = popData;
    }

    public List<String> getXvals() {
        return xvals;
    }

    public void setXvals(List<String> xvals) {
        this.xvals = xvals;
    }

    public List<List<Float>> getyVals() {
        return yVals;
    }

    public void setyVals(List<List<Float>> yVals) {
        this.yVals = yVals;
    }
}
