/*
 * Carries the data for payment-password operations: the current password, a verification code, a
 * new password, an identity card number and a bank card id. Both passwords have setters only and
 * cannot be read back through this class. The code, identity card and card id each have a getter
 * and a setter.
 */
package com.wellatra.indiana.entities;


public class PaymentPassword extends BaseEntities {
    private String payment_password;//支付密码
    private String code;//验证码，修改密码时使用
    private String new_payment_password;//新的支付密码
    private String identity_card;//身份证号码
    private String card_id;//银行卡号

    public void setPayment_password(String payment_password) {
        this.payment_password = payment_password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNew_payment_password(String new_payment_password) {
        this.new_payment_password = new_payment_password;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }
}
