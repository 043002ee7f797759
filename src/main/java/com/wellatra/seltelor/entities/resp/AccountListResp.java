package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.entities.Model.marketing.SubscriberInfo;

import java.util.ArrayList;

/**
 * 账号列表响应
 */
public class AccountListResp extends BaseObject {
	
//	账号列表 account_list
//	total_page 页码总数
//	count_size 记录总数
    private ArrayList<SubscriberInfo> account_list = null;
    /**
     * Both counts default to 0, so an absent value and a real zero look the same. The account list
     * itself defaults to null, not to an empty list.
     */
    private int total_page  =0;
    private int count_size = 0;
	/**
	 * @return the account_list
	 */
	public ArrayList<SubscriberInfo> getAccount_list() {
		return account_list;
	}
	/**
	 * @param account_list the account_list to set
	 */
	public void setAccount_list(ArrayList<SubscriberInfo> account_list) {
		this.account_list = account_list;
	}
	/**
	 * @return the total_page
	 */
	public int getTotal_page() {
		return total_page;
	}
	/**
	 * @param total_page the total_page to set
	 */
	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}
	/**
	 * @return the count_size
	 */
	public int getCount_size() {
		return count_size;
	}
	/**
	 * @param count_size the count_size to set
	 */
	public void setCount_size(int count_size) {
		this.count_size = count_size;
	}
	
	

    
}
