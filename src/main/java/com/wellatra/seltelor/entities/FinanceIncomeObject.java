/*
 * Holds the three request values wid, shopId and pn as Strings through plain accessors. The field
 * notes mark pn as optional, but nothing here checks that wid or shopId are set.
 */
package com.wellatra.seltelor.entities;

public class FinanceIncomeObject extends BaseEntities {
    /**
     wid	string	是	用户id

     shopId	string	是	门店ID

     pn	否	数据类型
     */
    private String wid;
    private String shopId;
    private String pn;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
