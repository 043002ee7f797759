/*
 * Extends BaseEntities with one couponSn string that callers can only set.
 */
package com.wellatra.indiana.entities;

public class CouponGet extends BaseEntities {
    private String couponSn;

    public void setCouponSn(String couponSn) {
        this.couponSn = couponSn;
    }
}
