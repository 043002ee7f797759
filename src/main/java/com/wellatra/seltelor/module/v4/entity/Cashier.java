/*
 * Carries one cashier record: shop and cashier identifiers, nickname, role and ctime. Each is a
 * plain field with its own accessor, and the class adds one derived check on role.
 */
package com.wellatra.seltelor.module.v4.entity;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class Cashier extends BaseObject {
    private String cashierId; //收银员id
    private String shopId; //店铺id
    private String nickname;//收银员昵称
    private String shopSn;//店铺sn
    private String cashierSn;//收银员sn
    private int role;//1为店长
    private String ctime;

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShopSn() {
        return shopSn;
    }

    public void setShopSn(String shopSn) {
        this.shopSn = shopSn;
    }

    public String getCashierSn() {
        return cashierSn;
    }

    public void setCashierSn(String cashierSn) {
        this.cashierSn = cashierSn;
    }

    public int getRole() {
        return role;
    }


    public void setRole(int role) {
        this.role = role;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * Returns true only for role 1. Every other value returns false, including the default 0 left
     * when role is never set.
     */
    public boolean isShopkeeper(){
        return 1 == role;
    }
}
