/*
 * Query bean under BeanName getAllGoods for listing goods by type, search code, page, group or
 * period. Most fields are strings or wrapper types that stay null until set, so unset filters can
 * be told apart from zero values.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;

/**
 * 查询全部分类商品
 */
@BeanName("getAllGoods")
public class GetAllGoodsRequest extends BaseObject {
    private String goodsType;

    private String searchCode;

    /**
     * The only primitive field, so it reads 0 until setPagenum is called.
     */
    private int pagenum;

    private String timestamp;

    /**
     * findType, shopType, wid, goodsGroupId and periodsId are boxed, so null means unset; the
     * getters return them as they are, and unboxing a null into a primitive throws
     * NullPointerException.
     */
    private Integer findType;

    private String goodsId;

    private Integer shopType;

    private Long wid;

    private Integer goodsGroupId;

    private Long periodsId;

    /**
     * Raw ArrayList with no element type, so the compiler checks nothing about its contents; the
     * setter keeps the caller's list, so later edits by the caller show through.
     */
    private ArrayList goodsGroupIds;

    public void setGoodsGroupIds(ArrayList goodsGroupIds) {
        this.goodsGroupIds = goodsGroupIds;
    }

    public ArrayList getGoodsGroupIds() {
        return goodsGroupIds;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setShopType(Integer shopType) {
        this.shopType = shopType;
    }

    public void setGoodsGroupId(Integer goodsGroupId) {
        this.goodsGroupId = goodsGroupId;
    }

    public void setWid(Long wid) {
        this.wid = wid;
    }

    public void setPeriodsId(Long periodsId) {
        this.periodsId = periodsId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getPagenum() {
        return pagenum;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Integer getShopType() {
        return shopType;
    }

    public Long getWid() {
        return wid;
    }

    public Integer getGoodsGroupId() {
        return goodsGroupId;
    }

    public Long getPeriodsId() {
        return periodsId;
    }

    public Integer getFindType() {
        return findType;
    }

    public void setFindType(Integer findType) {
        this.findType = findType;
    }

}
