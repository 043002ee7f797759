/*
 * Describes one active customer-service session, linking the customer's id and IM id to the
 * serving agent's id and IM id under a merchant. CusServiceResponse holds a list of these in
 * activeSessions. Every value is kept as a plain string, and none is parsed or checked here.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CusServiceActiveSessions extends BaseRequest {
	/**
	 * Kept as the raw status text; no method here maps it to a state.
	 */
	private String status;// 客服当前显示的状态
	private String serviceSessionId;// 本次会话ID
	private String customerId;// 顾客ID/AuthId
	private String customerImucId;// 顾客的Imuc Id
	private String cusServiceId;// 签入121 客服工号
	private String cusServiceImucId;// 121客服的Imuc Id
	private String merchantId;//商户ID
	private String createTime;//创建时间
    /**
     * Has a getter but no setter, so no code in this class ever assigns it.
     */
    private String id;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCusServiceId() {
		return cusServiceId;
	}

	public void setCusServiceId(String cusServiceId) {
		this.cusServiceId = cusServiceId;
	}

	public String getCusServiceImucId() {
		return cusServiceImucId;
	}

	public void setCusServiceImucId(String cusServiceImucId) {
		this.cusServiceImucId = cusServiceImucId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerImucId() {
		return customerImucId;
	}

	public void setCustomerImucId(String customerImucId) {
		this.customerImucId = customerImucId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getServiceSessionId() {
		return serviceSessionId;
	}

	public void setServiceSessionId(String serviceSessionId) {
		this.serviceSessionId = serviceSessionId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

    public String getId() {
        return id;
    }
}
