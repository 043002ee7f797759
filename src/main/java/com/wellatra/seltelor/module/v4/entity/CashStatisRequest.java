package com.wellatra.seltelor.module.v4.entity;

import com.seltelor.library.net.bean.model.base.BaseRequest;

/**
 * Cash statistic request for one time range.
 */
public class CashStatisRequest extends BaseRequest {
    /**
     * Time range selector sent with the request, and it is write-only here.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
