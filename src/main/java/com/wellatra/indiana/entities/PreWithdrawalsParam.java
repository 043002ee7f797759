/*
 * Parameter holder for a pre-withdrawal request, with setters only for the amount, card id,
 * payment password, type and wid. Amount stays a String, and no format check is done here.
 */
package com.wellatra.indiana.entities;


public class PreWithdrawalsParam extends BaseEntities {
    private String amount;
    private String card_id;
    private String payment_password;
    private String type;
    private String wid;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setPayment_password(String payment_password) {
        this.payment_password = payment_password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
