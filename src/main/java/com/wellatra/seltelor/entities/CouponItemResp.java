/*
 * Response wrapper holding a list of CouponItem; getCoupons returns that list itself, or null.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class CouponItemResp implements Serializable {
    private List<CouponItem> coupons;

    public List<CouponItem> getCoupons() {
        return coupons;
    }
}
