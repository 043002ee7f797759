/*
 * A Serializable record of one customer on the merchant's service side. It carries ids for the
 * customer, the transferring customer, the IM link and the owning merchant, plus a session id, the
 * source service name and a message. It only stores and returns values; no field is checked or
 * derived, so any of them may be null.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * 顾客
 */
public class Customer implements Serializable {
    /**
     * 用户ID 与tagId可以换用
     */
    private String customerId;
    /**
     * 转接到该用户的用户的ID
     */
    private String customerTransferId;
    /**
     * 用户与商家的客服的IMproxy的ID
     */
    private String customerImucId;
    /**
     * 所属商家ID
     */
    private String merchantId;

    /**
     * These three fields follow no rules here; they are filled by whoever builds the object and
     * read back unchanged.
     */
    private String serviceSessionId;
    private String fromCusServiceName;

    private String msg;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerTransferId() {
        return customerTransferId;
    }

    public void setCustomerTransferId(String customerTransferId) {
        this.customerTransferId = customerTransferId;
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

    public String getFromCusServiceName() {
        return fromCusServiceName;
    }

    public void setFromCusServiceName(String fromCusServiceName) {
        this.fromCusServiceName = fromCusServiceName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
