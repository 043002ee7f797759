/*
 * Serializable order reference holding an order type code, an order number and a refund number,
 * each with a plain getter and setter.
 */
package com.wellatra.indiana.webview.Model.Segue;

import java.io.Serializable;

public class MdOrder implements Serializable{
	/**
	 * Defaults to 0; the setter accepts any int without checks.
	 */
	private int md_order_type = 0;
	private String order_no = null;
	/**
	 * Null until set; nothing here ties it to order_no.
	 */
	private String refundNo = null;
	
	public int getMd_order_type() {
		return md_order_type;
	}
	public void setMd_order_type(int md_order_type) {
		this.md_order_type = md_order_type;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	/**
	 * @return the refundNo
	 */
	public String getRefundNo() {
		return refundNo;
	}
	/**
	 * @param refundNo the refundNo to set
	 */
	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}

	
}
