/*
 * Response holder for a text description, a list of PictureInfo goods and a list of XpictureInfo
 * groups. The fields are package-private, and the setters store the caller's list references as
 * given.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

public class AllGoodsResponse {

    String desc;
    List<PictureInfo> goods;

    List<XpictureInfo> goodsGroupEntityList;
    public void setGoodsGroupEntityList(List<XpictureInfo> goodsGroupEntityList) {
        this.goodsGroupEntityList = goodsGroupEntityList;
    }
    public void setGoods(List<PictureInfo> goods) {
        this.goods = goods;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<XpictureInfo> getGoodsGroupEntityList() {
        return goodsGroupEntityList;
    }

    public List<PictureInfo> getGoods() {
        return goods;
    }

    public String getDesc() {
        return desc;
    }
}
