/*
 * Wraps one batch of Datalist entries together with a total count and an end time. total_results
 * and endTime are kept as strings, so any caller that needs numbers has to parse them.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

public class Data {
	private String total_results;
	private String endTime;
	private List<Datalist> datalist;

	public List<Datalist> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<Datalist> datalist) {
		this.datalist = datalist;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getTotal_results() {
		return total_results;
	}

	public void setTotal_results(String total_results) {
		this.total_results = total_results;
	}

}
