/*
 * Response holder with a single NewTab list in the field goodsGroupEntityList, null until set.
 */
package com.seltelor.library.net.bean.model;

import java.util.List;

public class AllTabsReqonse {
    List<NewTab> goodsGroupEntityList;

    public void setGoodsGroupEntityList(List<NewTab> goodsGroupEntityList) {
        this.goodsGroupEntityList = goodsGroupEntityList;
    }

    public List<NewTab> getGoodsGroupEntityList() {
        return goodsGroupEntityList;
    }
}
