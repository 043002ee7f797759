/*
 * Carries a receipt amount and a receipt count on top of BaseObject, both as strings, so any
 * caller needing numbers has to parse them.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class CashierDaytradeInfo extends BaseObject {

	private String receiptAmount;
	private String receiptCount;
	
	public String getReceiptAmount() {
		return receiptAmount;
	}
	public void setReceiptAmount(String receiptAmount) {
		this.receiptAmount = receiptAmount;
	}
	public String getReceiptCount() {
		return receiptCount;
	}
	public void setReceiptCount(String receiptCount) {
		this.receiptCount = receiptCount;
	}
	
}
