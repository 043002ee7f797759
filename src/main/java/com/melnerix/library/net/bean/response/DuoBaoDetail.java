/*
 * Response holder pairing one PictureInfo for the goods with a list of PictureInfo entries in
 * periodsList, each kept by reference through plain accessors.
 */
package com.melnerix.library.net.bean.response;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

public class DuoBaoDetail {
    List<PictureInfo> periodsList;
    PictureInfo goodsInfo;

    public void setPeriodsList(List<PictureInfo> periodsList) {
        this.periodsList = periodsList;
    }

    public void setGoodsInfo(PictureInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<PictureInfo> getPeriodsList() {

        return periodsList;
    }

    public PictureInfo getGoodsInfo() {
        return goodsInfo;
    }
}
