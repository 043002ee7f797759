/*
 * Write-only request extending BaseRequest with email, startDay and endDay strings; the days are
 * stored as given text, with no date parsing here.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class OrderMailParam extends BaseRequest {
    private String email;
    private String endDay;
    private String startDay;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }
}
