/*
 * Extends BaseRequest with two write-only strings, the business type and the cycle, each filled
 * through its setter.
 */
package com.wellatra.seltelor.module.v4.entity;

import com.seltelor.library.net.bean.model.base.BaseRequest;

/**
 * Statement mail cycle setting.
 */
public class PeriodRequest extends BaseRequest {
    private String bizType;
    private String cycle;

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }
}
