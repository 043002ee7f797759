/*
 * Carries one refund record: refund, order, receiver, goods, delivery and shop data, all as
 * strings. Status predicates compare refund_status against fixed codes. The refund amount is
 * formatted through MathUtil, while the paid amount is returned as stored. Several fields, such as
 * goods_type, refund_remark, refund_voucher, reject_reason, sell_shop_id and refund_reason, have
 * setters but no getters in this class.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.MathUtil;


public class RefundInfo extends BaseEntities {

    private String refund_no;

    private String goods_type;

    private String order_no;

    private String receiver_name;

    private String receiver_mobile;

    private String goods_id;

    private String sku_id;

    /**
     * Read only through getTransAmountStr, without any formatting.
     */
    private String goods_pay_balance;

    /**
     * Written by its setter and read back only in formatted form by getFormatRefundBalance.
     */
    private String refund_balance;

    private String refund_remark;

    private String refund_voucher;

    private String refund_type;

    private String delivery_no;

    private String delivery_company_code;

    private String delivery_company_name;

    /**
     * Has no setter here; each is...() predicate tests it against one code, and a null status
     * makes all four false.
     */
    private String refund_status;

    private String reject_reason;

    private String delivery_company_logo;

    private String current_time;

    private String tips;

    private String sell_shop_id;

    private String order_delivery_status;

    private String mode;

    private String refund_reason;

    private String address_id;

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setRefund_balance(String refund_balance) {
        this.refund_balance = refund_balance;
    }

    public void setRefund_remark(String refund_remark) {
        this.refund_remark = refund_remark;
    }

    public void setRefund_voucher(String refund_voucher) {
        this.refund_voucher = refund_voucher;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public String getDelivery_no() {
        return delivery_no;
    }

    public void setDelivery_no(String delivery_no) {
        this.delivery_no = delivery_no;
    }

    public String getDelivery_company_code() {
        return delivery_company_code;
    }

    public void setDelivery_company_code(String delivery_company_code) {
        this.delivery_company_code = delivery_company_code;
    }

    public String getDelivery_company_name() {
        return delivery_company_name;
    }

    public void setDelivery_company_name(String delivery_company_name) {
        this.delivery_company_name = delivery_company_name;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public String getDelivery_company_logo() {
        return delivery_company_logo;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getTips() {
        return tips;
    }

    public void setSell_shop_id(String sell_shop_id) {
        this.sell_shop_id = sell_shop_id;
    }

    public String getOrder_delivery_status() {
        return order_delivery_status;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    /**
     * Returns the paid amount string as stored, unlike the refund balance, which goes through
     * MathUtil.
     */
    public String getTransAmountStr() {
        return goods_pay_balance;
    }

    /**
     * Delegates the display formatting of refund_balance to MathUtil.with2DECStr.
     */
    public String getFormatRefundBalance() {
        return MathUtil.with2DECStr(refund_balance);
    }

    /**
     * The literal is the receiver, so a null status gives false instead of throwing; codes other
     * than 0, 1, 2 and 7 match none of these predicates.
     */
    public boolean isBeConfirmed() {
        return "0".equals(refund_status);
    }

    public boolean isBeReturned() {
        return "1".equals(refund_status);
    }

    public boolean isBePendingRefund() {
        return "2".equals(refund_status);
    }

    public boolean isAgreedBeRefund() {
        return "7".equals(refund_status);
    }
}
