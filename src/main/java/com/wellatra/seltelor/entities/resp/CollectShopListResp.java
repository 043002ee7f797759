/*
 * Holds a list of followed shop entries together with a total count string. The total is stored
 * separately and is not derived from the list size.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.Model.ShopAttentionList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance with a non-empty list succeeds only when the ShopAttentionList elements
 * are serializable too.
 */
public class CollectShopListResp implements Serializable{
	private ArrayList<ShopAttentionList>datalist					= null;
	private String total_results									= null;
	public ArrayList<ShopAttentionList> getDatalist() {
		return datalist;
	}
	public void setDatalist(ArrayList<ShopAttentionList> datalist) {
		this.datalist = datalist;
	}
	public String getTotal_results() {
		return total_results;
	}
	public void setTotal_results(String total_results) {
		this.total_results = total_results;
	}

	
	
}
