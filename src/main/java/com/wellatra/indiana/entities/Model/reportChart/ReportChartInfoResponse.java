/*
 * Groups two ReportChartEarnInfo values, one under consignmentEarn and one under shareProfit, with
 * plain getters and setters. Either may be null until set, so readers should check it before
 * descending into its list.
 */
package com.wellatra.indiana.entities.Model.reportChart;

import com.wellatra.indiana.entities.BaseEntities;

public class ReportChartInfoResponse extends BaseEntities{

    private ReportChartEarnInfo consignmentEarn;
    private ReportChartEarnInfo shareProfit;

    public ReportChartEarnInfo getConsignmentEarn() {
        return consignmentEarn;
    }

    public void setConsignmentEarn(ReportChartEarnInfo consignmentEarn) {
        this.consignmentEarn = consignmentEarn;
    }

    public ReportChartEarnInfo getShareProfit() {
        return shareProfit;
    }

    public void setShareProfit(ReportChartEarnInfo shareProfit) {
        this.shareProfit = shareProfit;
    }


}
