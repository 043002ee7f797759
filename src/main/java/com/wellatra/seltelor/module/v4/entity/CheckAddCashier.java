/*
 * Holds only the shop sn, with a plain getter and setter, on top of BaseObject.
 */
package com.wellatra.seltelor.module.v4.entity;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class CheckAddCashier extends BaseObject {

    private String shopSn; //商户sn
    public String getShopSn() {
        return shopSn;
    }

    public void setShopSn(String shopSn) {
        this.shopSn = shopSn;
    }
}
