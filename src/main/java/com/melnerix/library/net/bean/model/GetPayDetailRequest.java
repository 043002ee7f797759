/*
 * Request object holding one nullable Long paymentNo, tagged with the BeanName value
 * "getPayDetail" and extending the webview BaseObject.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("getPayDetail")
public class GetPayDetailRequest extends BaseObject{
	private Long paymentNo;

	public Long getPaymentNo() {
		return paymentNo;
	}

	public void setPaymentNo(Long paymentNo) {
		this.paymentNo = paymentNo;
	}
}
