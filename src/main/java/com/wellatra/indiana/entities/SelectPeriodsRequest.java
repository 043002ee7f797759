/*
 * Request parameters for goods id, shop type and wId, filled through setters only; the net
 * library's BeanName annotation tags the class with "selectPeriods".
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.annotation.BeanName;

@BeanName("selectPeriods")
public class SelectPeriodsRequest extends BaseEntities {
    private String goodsId;
    private String shopType;
    private String wId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }
}
