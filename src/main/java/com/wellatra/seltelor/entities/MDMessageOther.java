/*
 * Extra fields attached to an interactive message: coupon number, mobile, shelves flag and refund
 * number, all strings that stay null until set.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class MDMessageOther extends BaseRequest {

    private String couponSn;
    private String mobile;
    private String shelves;
    private String refund_no;

    public String getMobile() {
        return mobile;
    }
    
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getCouponSn() {
        return couponSn;
    }

    public void setCouponSn(String couponSn) {
        this.couponSn = couponSn;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    /**
     * Same rule as GoodsMessageObject.isShelvesStatus: true only when shelves equals "1", and
     * false for null or any other value.
     */
    public boolean isShelvesStatus() {
        return "1".equals(shelves);
    }
}
