/*
 * Holds a payment result code as a String.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.wellatra.indiana.entities.BaseEntities;

public class CheckPayResponse extends BaseEntities {
	
	private String paymentResult;
	
	public String getPaymentResult() {
		return paymentResult;
	}
	public void setPaymentResult(String paymentResult) {
		this.paymentResult = paymentResult;
	}
	
	/**
	 * Calling equals on the literal means a null result returns false instead of throwing. Only
	 * the exact string 1 counts as success, so 01 or 1 with spaces does not.
	 */
	public boolean isPaySuccess() {
		return "1".equals(paymentResult);
	}

}
