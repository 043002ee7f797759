/*
 * Response holder for an all-goods listing: goods groups as XpictureInfo, goods as PictureInfo and
 * a desc string, all with plain accessors and no defaults, so each stays null until set.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

public class AllGoodsResponse {

    List<XpictureInfo> goodsGroupEntityList;
    List<PictureInfo> goods;
    String desc;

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
