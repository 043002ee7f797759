/*
 * Collects the request parameters for customer-service calls, such as session, queue, merchant,
 * business and message identifiers, as one mutable bean. Every field is a String except imucIds,
 * and none is validated or given a default. Fields that a given call does not fill simply stay
 * null, and the reader decides which ones matter.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

public class CusServiceParam extends BaseEntities {
    private String cusServiceId;
    /**
     * This is a free-form value, and nothing here limits it to a set of choices.
     */
    private String scenary;
    private String customerTransferId;
    private String mobile;
    private String goodId;
    private String lineQueueId;
    private String msg;
    /**
     * bizId and bizType are independent fields, and nothing ties a type to an id.
     */
    private String bizId;
    private String bizType;
    /**
     * Both type fields are Strings, so any value, including an empty one, is accepted.
     */
    private String imType;
    private String clientType;
    private String merchantId;
    /**
     * cusImucId, imucId and fromImucId are three separate identifiers, and imucIds is a fourth,
     * list-valued field; setting one never fills another.
     */
    private String cusImucId;
    /**
     * subMerchantId is held alongside merchantId, and no link between the two is enforced here.
     */
    private String subMerchantId;
    private String serviceSessionId;
    private String imucId;
    private String fromImucId;
    /**
     * The list is stored by reference, so later changes to the caller's list show up here; it is
     * null until set.
     */
    private List<String> imucIds;

    public String getCusServiceId() {
        return cusServiceId;
    }

    public void setCusServiceId(String cusServiceId) {
        this.cusServiceId = cusServiceId;
    }

    public String getScenary() {
        return scenary;
    }

    public void setScenary(String scenary) {
        this.scenary = scenary;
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

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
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
