/*
 * Parameter holder for requesting a payment list for an order. All seven fields are Strings with
 * setters only: the wid, return mode, global-pay flag, payment and order numbers, order type and
 * pay module. No getters or checks exist here, so any missing or malformed value passes through
 * unchanged.
 */
package com.wellatra.indiana.entities;

public class PaymentListParam extends BaseEntities {
    private String wid;
    private String return_mode;
    private String global_pay;
    private String payment_no;
    private String order_no;
    private String order_type;
    private String pay_module;

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setReturn_mode(String return_mode) {
        this.return_mode = return_mode;
    }

    public void setGlobal_pay(String global_pay) {
        this.global_pay = global_pay;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPay_module(String pay_module) {
        this.pay_module = pay_module;
    }
}
