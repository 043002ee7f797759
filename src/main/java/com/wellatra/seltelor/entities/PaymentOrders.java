/*
 * Wraps one order's ps_id string and can give it back parsed as a long.
 */
package com.wellatra.seltelor.entities;

public class PaymentOrders extends BaseEntities {
    private String ps_id;

    public String getPs_id() {
        return ps_id;
    }

    public void setPs_id(String ps_id) {
        this.ps_id = ps_id;
    }

    /**
     * Any parse failure, including null, empty or non-numeric ps_id, is caught and gives 0.
     */
    public long getPsIdLong() {
        long psIdInt = 0;
        try{
            psIdInt = Long.parseLong(this.ps_id);
        } catch (Exception e){
            e.printStackTrace();
        }
        return psIdInt;
    }
}
