/*
 * Plain data holder for one response: a result count, an end time and a list of
 * SubscriptionMsgContent entries, read and written through getters and setters with no logic of
 * their own.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.Model.SubscriptionMsgContent;

import java.util.ArrayList;

public class SubscriptoinMessageResp extends BaseEntities{

	/**
	 * The count is kept as a String, so a caller that needs it as a number must parse it and
	 * handle null, since every field starts as null.
	 */
	private String total_results = null;
	private String endTime = null;
	private ArrayList<SubscriptionMsgContent> datalist = null;

	public SubscriptoinMessageResp() {
	}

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
