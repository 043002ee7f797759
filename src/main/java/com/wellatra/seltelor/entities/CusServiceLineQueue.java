/*
 * Describes one entry of a customer-service line queue: the service id, its queue position, the
 * assigned imuc id, the queue id and the merchant, all held as Strings through plain accessors.
 */
package com.wellatra.seltelor.entities;

public class CusServiceLineQueue extends BaseEntities {

    private String cusServiceId;
    /**
     * The queue position is text, so ordering entries by it compares strings unless the reader
     * parses it first; for example, "10" sorts before "9".
     */
    private String queueIndex;
    private String asignImucId;
    private String lineQueueId;
    private String merchantId;

    public String getAsignImucId() {
        return asignImucId;
    }

    public void setAsignImucId(String asignImucId) {
        this.asignImucId = asignImucId;
    }

    public String getCusServiceId() {
        return cusServiceId;
    }

    public void setCusServiceId(String cusServiceId) {
        this.cusServiceId = cusServiceId;
    }

    public String getLineQueueId() {
        return lineQueueId;
    }

    public void setLineQueueId(String lineQueueId) {
        this.lineQueueId = lineQueueId;
    }

    public String getQueueIndex() {
        return queueIndex;
    }

    public void setQueueIndex(String queueIndex) {
        this.queueIndex = queueIndex;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
