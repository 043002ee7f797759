package com.wellatra.seltelor.entities;

public class DailyBillsReq extends BasePageReq {
    private String pageSize;

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
