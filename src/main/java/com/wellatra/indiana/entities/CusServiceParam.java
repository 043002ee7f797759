/*
 * A plain parameter bean for customer-service requests. Every field is a String except imucIds,
 * which is a List of Strings, and each field is read and written only through its own getter and
 * setter. Nothing is checked, defaulted or derived, so any field the caller leaves unset stays
 * null.
 */
package com.wellatra.indiana.entities;

import java.util.List;

public class CusServiceParam extends BaseEntities {
	/**
	 * Kept as a String even though it identifies a merchant; no format or emptiness check is made
	 * here, so validation is up to whoever builds or reads the object.
	 */
	private String merchantId;
	private String cusServiceId;
	private String customerTransferId;
	private String mobile;
	private String lineQueueId;
	/**
	 * Free-form message text carried with the request, stored exactly as given, with no length or
	 * null limit.
	 */
	private String msg;
	private String bizId;
	private String bizType;
	private String imType;
	private String clientType;
	/**
	 * 用户自己的imucId
	 */
	private String cusImucId;
	/**
	 * 供应商的merchantId
	 */
	private String subMerchantId;
	/**
	 * 会话id
	 */
	private String serviceSessionId;
	/**
	 * 商家的cusServiceId
	 */
	private String imucId;
	/**
	 * Holds several ids alongside the single imucId; the two are set separately and nothing here
	 * keeps them consistent with each other.
	 */
	private List<String> imucIds;
	/**
	 * 当前客服Id
	 */
	private String fromImucId;

	public String getCusServiceId() {
		return cusServiceId;
	}

	public void setCusServiceId(String cusServiceId) {
		this.cusServiceId = cusServiceId;
	}

	public String getCustomerTransferId() {
		return customerTransferId;
	}

	public void setCustomerTransferId(String customerTransferId) {
		this.customerTransferId = customerTransferId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getLineQueueId() {
		return lineQueueId;
	}

	public void setLineQueueId(String lineQueueId) {
		this.lineQueueId = lineQueueId;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getBizId() {
		return bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getImType() {
		return imType;
	}

	public void setImType(String imType) {
		this.imType = imType;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getCusImucId() {
		return cusImucId;
	}

	public void setCusImucId(String cusImucId) {
		this.cusImucId = cusImucId;
	}

	public String getSubMerchantId() {
		return subMerchantId;
	}

	public void setSubMerchantId(String subMerchantId) {
		this.subMerchantId = subMerchantId;
	}

	public String getServiceSessionId() {
		return serviceSessionId;
	}

	public void setServiceSessionId(String serviceSessionId) {
		this.serviceSessionId = serviceSessionId;
	}

	public String getImucId() {
		return imucId;
	}

	public void setImucId(String imucId) {
		this.imucId = imucId;
	}

	public List<String> getImucIds() {
		return imucIds;
	}

	/**
	 * Stores the caller's list reference itself without copying or a null check, so later changes
	 * to that list show through getImucIds, and passing null clears it.
	 */
	public void setImucIds(List<String> imucIds) {
		this.imucIds = imucIds;
	}

	public String getFromImucId() {
		return fromImucId;
	}

	public void setFromImucId(String fromImucId) {
		this.fromImucId = fromImucId;
	}
}
