/*
 * Bundles a total, a sender id and a nested SubscriptionMsgContent into one Serializable bean, all
 * three null until set.
 */
package com.wellatra.seltelor.entities.Model;

import java.io.Serializable;

public class MessageContent implements Serializable {
	private String total = null;
	private String fromid = null;
	/**
	 * Serializing this bean also writes this object, so the attempt fails at runtime if it is
	 * non-null and not Serializable.
	 */
	private SubscriptionMsgContent message = null;
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getFromid() {
		return fromid;
	}
	public void setFromid(String fromid) {
		this.fromid = fromid;
	}
	public SubscriptionMsgContent getMessage() {
		return message;
	}
	public void setMessage(SubscriptionMsgContent message) {
		this.message = message;
	}
}
