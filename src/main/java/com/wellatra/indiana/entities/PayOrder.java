/*
 * Holds a payment number, order number, phone and payinfo for one payment order. The first three
 * fields are write-only through setters. Payinfo has only a getter, so none of the methods shown
 * here ever assign it.
 */
package com.wellatra.indiana.entities;

public class PayOrder extends BaseEntities {
    private String payment_no;
    private String order_no;
    private String card_phone;
    private String payinfo;

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setCard_phone(String card_phone) {
        this.card_phone = card_phone;
    }

    public String getPayinfo() {
        return payinfo;
    }
}
