package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class RefundDetail implements Serializable {
    private String number;
    private String orderAmount;

    public String getNumber() {
        return number;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
