/*
 * Pairs a GoodsListInfo with an SzMFenxiaoInfo, both assigned only in the constructor. There are
 * no getters or setters, and null arguments are stored as given.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.entities.Model.GoodsListInfo;

import java.io.Serializable;

public class GoodsForegroundInfo implements Serializable {
    private GoodsListInfo goodsListInfo;
    private SzMFenxiaoInfo fenxiaoInfo;

    public GoodsForegroundInfo(GoodsListInfo goodsListInfo, SzMFenxiaoInfo fenxiaoInfo) {
        this.goodsListInfo = goodsListInfo;
        this.fenxiaoInfo = fenxiaoInfo;
    }
}
