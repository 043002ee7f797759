/*
 * Holds the shop serial, cashier serial and password used for a cashier login as three plain
 * string properties, added to whatever BaseAccount carries, with no checks on the values.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.entities.Model.account.BaseAccount;

public class CashierLoginParam extends BaseAccount {

    private String shopSn;
    private String cashierSn;
    private String passwd;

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

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
