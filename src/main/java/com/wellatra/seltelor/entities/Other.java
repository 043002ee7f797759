/*
 * Holds one refund number string behind a getter and setter.
 */
package com.wellatra.seltelor.entities;

public class Other {

	private String refund_no;

	public String getRefund_no() {
		return refund_no;
	}

	public void setRefund_no(String refund_no) {
		this.refund_no = refund_no;
	}
}
