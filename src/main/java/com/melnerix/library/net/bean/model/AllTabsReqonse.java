/*
 * Holds a single list of NewTab entries under goodsGroupEntityList; the field stays null until the
 * setter runs.
 */
package com.melnerix.library.net.bean.model;

import java.util.List;

/**
 * Describe:所有标签，1根据经营品类2根据价位3根据大牌
 */
public class AllTabsReqonse {
    public void setGoodsGroupEntityList(List<NewTab> goodsGroupEntityList) {
        this.goodsGroupEntityList = goodsGroupEntityList;
    }

    List<NewTab> goodsGroupEntityList;

    public List<NewTab> getGoodsGroupEntityList() {
        return goodsGroupEntityList;
    }
}
