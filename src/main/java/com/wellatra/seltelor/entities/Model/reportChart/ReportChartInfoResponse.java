/*
 * Holds two earnings records of the same ReportChartEarnInfo type, one for consignmentEarn and one
 * for shareProfit, each read and replaced through its own getter and setter.
 */
package com.wellatra.seltelor.entities.Model.reportChart;

import com.wellatra.seltelor.entities.BaseEntities;

public class ReportChartInfoResponse extends BaseEntities {

	/**
	 * Both fields start null, so a caller must check before reading either one.
	 */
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
