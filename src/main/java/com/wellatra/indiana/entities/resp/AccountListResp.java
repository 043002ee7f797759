/*
 * Carries one page of SubscriberInfo accounts together with two int counters, total_page and
 * count_size.
 */
package com.wellatra.indiana.entities.resp;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.entities.Model.marketing.SubscriberInfo;

import java.util.ArrayList;

public class AccountListResp extends BaseObject {

	/**
	 * Starts as null rather than an empty list, so callers that iterate it must check for null
	 * first.
	 */
	private ArrayList<SubscriberInfo> account_list = null;
	/**
	 * Both counters default to 0 until set, and nothing here ties them to the size of
	 * account_list.
	 */
	private int total_page = 0;
	private int count_size = 0;
	public ArrayList<SubscriberInfo> getAccount_list() {
		return account_list;
	}
	public void setAccount_list(ArrayList<SubscriberInfo> account_list) {
		this.account_list = account_list;
	}
	public int getTotal_page() {
		return total_page;
	}
	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}
	public int getCount_size() {
		return count_size;
	}
	public void setCount_size(int count_size) {
		this.count_size = count_size;
	}
}
