/*
 * Holds a list of ShopAttentionList entries and a total_results count kept as text. Both start
 * null.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.Model.ShopAttentionList;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectShopListResp implements Serializable {

	
	private ArrayList<ShopAttentionList> datalist = null;
	/**
	 * The total is a separate String and is not derived from datalist.size(), so the two can
	 * differ.
	 */
	private String total_results = null;
	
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
