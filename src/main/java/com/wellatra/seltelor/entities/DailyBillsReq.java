/*
 * Paged request that adds a pageSize string and a bill_id to BasePageReq; both are set-only.
 */
package com.wellatra.seltelor.entities;

public class DailyBillsReq extends BasePageReq {
    private String pageSize;
    private String bill_id;

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }
}
