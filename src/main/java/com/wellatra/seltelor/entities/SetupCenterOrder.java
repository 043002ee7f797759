/*
 * Result of setting up a checkout: a tax message, the id of the placed order, the per-shop cart
 * orders, and two 0/1 flags for overseas direct-mail orders and bank card payment.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.ArrayList;

public class SetupCenterOrder extends BaseRequest {

	/**
	 * Object fields start as null, so callers must check them before use.
	 */
	private String tax_message = null;
	private String place_order_id = null;// 下单后返回，下载单个订单是需回传
	private ArrayList<CartShopOrder> order = null;
	/**
	 * Both flags default to 0 ("no" / "not allowed") when the response omits them.
	 */
	private int global_pay = 0;// 是否有海外直邮购买订单(0表示没有，1表示有)
	private int is_support_bank = 0;// 是否允许使用银行卡支付(0表示不允许，1表示允许)

	public int getGlobal_pay() {
		return global_pay;
	}

	public void setGlobal_pay(int global_pay) {
		this.global_pay = global_pay;
	}

	public int getIs_support_bank() {
		return is_support_bank;
	}

	public void setIs_support_bank(int is_support_bank) {
		this.is_support_bank = is_support_bank;
	}

	public String getTax_message() {
		return tax_message;
	}

	public void setTax_message(String tax_message) {
		this.tax_message = tax_message;
	}

	public ArrayList<CartShopOrder> getOrder() {
		return order;
	}

	public String getPlace_order_id() {
		return place_order_id;
	}

	public void setPlace_order_id(String place_order_id) {
		this.place_order_id = place_order_id;
	}

	public void setOrder(ArrayList<CartShopOrder> order) {
		this.order = order;
	}

}
