/*
 * Coupon query sent under the bean name QueryCoupon: pid and shares as strings, plus the wid from
 * FxFdBaseObject. Because shares is a String, no numeric check happens here.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.seltelor.library.net.bean.model.base.FxFdBaseObject;

@BeanName("QueryCoupon")
public class QueryCoupon extends FxFdBaseObject{
	private String pid;
	private String shares;
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getShares() {
		return shares;
	}
	public void setShares(String shares) {
		this.shares = shares;
	}
}
