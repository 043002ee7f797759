/*
 * Wraps a payment id string, with a helper that parses it to a long.
 */
package com.wellatra.indiana.entities;

public class PaymentOrders extends BaseEntities {
    private String ps_id;

    public String getPs_id() {
        return ps_id;
    }

    public void setPs_id(String ps_id) {
        this.ps_id = ps_id;
    }

    /**
     * Null or non-numeric ps_id prints a stack trace and returns 0, so 0 also stands for an id
     * that could not be parsed.
     */
    public long getPsIdLong() {
        long o = 0;
        try{
            o = Long.parseLong(ps_id);
        }catch (Exception e){
            e.printStackTrace();
        }
        return o;
    }
}
