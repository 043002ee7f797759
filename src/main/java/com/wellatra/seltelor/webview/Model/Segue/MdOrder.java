/*
 * Order reference for a page jump, carried in BaseSegueParams.order, made of a numeric order type,
 * an order number and a refund number.
 */
package com.wellatra.seltelor.webview.Model.Segue;

import java.io.Serializable;

public class MdOrder implements Serializable {

	/**
	 * Stays 0 when not set; order_no and refundNo stay null.
	 */
	private int md_order_type = 0;	// 订单类型
	private String order_no = null; 	// 订单编号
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

	public String getRefundNo() {
		return refundNo;
	}

	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}
}
