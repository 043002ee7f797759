/*
 * Holds one page of historical subscription messages returned by the server: a list of
 * SubscriptionMsgContent entries plus two paging values kept as strings, all null until the
 * setters fill them.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.Model.SubscriptionMsgContent;

import java.util.ArrayList;

/**
 * 历史订阅消息
 * 
 */
public class SubscriptoinMessageResp extends BaseRequest {
	// 分页字段
	private String total_results = null;
	/**
	 * Kept as a plain string like total_results; nothing here parses or checks it.
	 */
	private String endTime = null;
	// 消息内容
	private ArrayList<SubscriptionMsgContent> datalist = null;

	public String getTotal_results() {
		return total_results;
	}

	public void setTotal_results(String total_results) {
		this.total_results = total_results;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public ArrayList<SubscriptionMsgContent> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<SubscriptionMsgContent> datalist) {
		this.datalist = datalist;
	}
	
}
