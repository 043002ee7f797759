/*
 * Serializable refund line made of a number string and an orderAmount double, both read through
 * getters.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class RefundDetail implements Serializable {
    private String number;
    private double orderAmount;

    public String getNumber() {
        return number;
    }

    public double getOrderAmount() {
        return orderAmount;
    }
}
