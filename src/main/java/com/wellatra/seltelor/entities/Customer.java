/*
 * Describes a customer handed to customer service, carrying the customer's ids, the transfer and
 * session ids, the merchant, the name of the service the customer came from and a message. It is
 * Serializable with only String fields, and it is the element type of the CusServiceHeartBeat
 * lists. It does not override equals or hashCode, so two instances with the same values are still
 * distinct in collections.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class Customer implements Serializable {

    private String customerId;
    private String customerTransferId;
    private String customerImucId;
    private String merchantId;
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
