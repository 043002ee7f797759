/*
 * Carries the decoded fields of one server response on top of ResponseBaseObj. It holds two
 * generic lists typed by T, cart, category, shop and product lists with fixed element types,
 * several amounts kept as strings, promotions and an order detail URL. Each field has a plain
 * getter and setter, so whatever a setter stores, including null, comes back unchanged. The only
 * method with logic is getGroupSucceedUrl, which turns an empty URL into an empty string.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.bean.model.Promotion;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class ResponseObj<T> extends ResponseBaseObj {


	/**
	 * Only datalist and datalists take the type argument T; every other list field keeps its own
	 * element type whatever T is.
	 */
	private List<T> datalist ;
	private List<T> datalists ;
	private String  end_time;
	
	/**
	 * valid and invalid are two separate CartShop lists; nothing in this class moves entries
	 * between them.
	 */
	private List<CartShop> valid ;
	private List<CartShop> invalid ;
	private List<CategoryInfo> data_list;
	private List<Category> category_lists;
	private List<Shop> shop_lists;
	private List<MarketProduct> data;
	private List<MarketProduct> data_lists;
	private List<MarketProduct> goods_lists;
	/**
	 * Amounts and counts are kept as strings, so callers must parse them before doing arithmetic.
	 */
	private String balance;
	private String total_amount;
	private String notClass;
	private String category_sum;


	/**
	 * Explicitly null until setPromotion_list runs; callers must check it before iterating.
	 */
	private ArrayList<Promotion> promotion_list = null ;
	

	public ArrayList<Promotion> getPromotion_list() {
		return promotion_list;
	}
	public void setPromotion_list(ArrayList<Promotion> promotion_list) {
		this.promotion_list = promotion_list;
	}

	/**
	 * Read by getGroupSucceedUrl, which returns this value only when Util.isEmpty does not treat
	 * it as empty and returns "" otherwise, so that method never hands back null.
	 */
	private String order_biz_detail_url;


	public String getOrder_biz_detail_url() {
		return order_biz_detail_url;
	}
	public void setOrder_biz_detail_url(String order_biz_detail_url) {
		this.order_biz_detail_url = order_biz_detail_url;
	}

	public List<Category> getCategory_lists() {
		return category_lists;
	}

	public void setCategory_lists(List<Category> category_lists) {
		this.category_lists = category_lists;
	}

	public List<CategoryInfo> getData_list() {
		return data_list;
	}

	public void setData_list(List<CategoryInfo> data_list) {
		this.data_list = data_list;
	}

    
	public List<Shop> getShop_lists() {
		return shop_lists;
	}


	public void setShop_lists(List<Shop> shop_lists) {
		this.shop_lists = shop_lists;
	}


	/**
	 * data, data_lists and goods_lists are three separate MarketProduct lists; filling one leaves
	 * the others null.
	 */
	public List<MarketProduct> getData(){
		return data;
	}
	public void setData(List<MarketProduct> data) {
		this.data=data;
	}
	  
	public List<MarketProduct> getGoods_lists() {
		return goods_lists;
	}


	public void setGoods_lists(List<MarketProduct> goods_lists) {
		this.goods_lists = goods_lists;
	}


	public List<T> getDatalist() {
		return datalist;
	}


	public void setDatalist(List<T> datalist) {
		this.datalist = datalist;
	}


	public String getEnd_time() {
		return end_time;
	}


	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}


	public List<MarketProduct> getData_lists() {
		return data_lists;
	}


	public void setData_lists(List<MarketProduct> data_lists) {
		this.data_lists = data_lists;
	}


	public String getNotClass() {
		return notClass;
	}

	public String getCategory_sum() {
		return category_sum;
	}


	public void setCategory_sum(String category_sum) {
		this.category_sum = category_sum;
	}


	public void setNotClass(String notClass) {
		this.notClass = notClass;
	}


	public String getTotal_amount() {
		return total_amount;
	}
	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	
	public List<T> getDatalists() {
		return datalists;
	}
	public void setDatalists(List<T> datalists) {
		this.datalists = datalists;
	}

	
	public List<CartShop> getInvalid() {
		return invalid;
	}
	public void setInvalid(List<CartShop> invalid) {
		this.invalid = invalid;
	}
	public List<CartShop> getValid()
	{
		return valid;
	}
	public void setValid(List<CartShop> valid) 
	{
		this.valid = valid;
	}
	
	/***获取拼团成功的url跳转**/
	public String getGroupSucceedUrl(){		return (!Util.isEmpty(order_biz_detail_url)? order_biz_detail_url : "");
	}
	
}
