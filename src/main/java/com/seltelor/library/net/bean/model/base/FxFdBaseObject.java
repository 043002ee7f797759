/*
 * Adds a wid string with a getter and setter; QueryCoupon and GetMyCouponList inherit it.
 */
package com.seltelor.library.net.bean.model.base;

public class FxFdBaseObject extends BaseObject {
    private String wid;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
