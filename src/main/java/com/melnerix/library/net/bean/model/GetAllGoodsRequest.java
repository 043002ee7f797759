/*
 * Request for template goods, tagged getAllGoods. Several independent filters can be set on it:
 * shop id, page, find type, goods type, search code, goods id, shop type, one group id or a list
 * of group ids, period id and timestamp. Boxed fields stay null when not set, so a caller can
 * leave a filter unset; pagenum is a primitive and is always 0 unless set.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;

/**
 * 获取模板商品请求参数小夺
 *
 */

@BeanName("getAllGoods")
public class GetAllGoodsRequest extends BaseObject {


    /**
     * 微店铺id,获取最新的一期
     */
    private Long wid;


    /**
     * Unlike the page fields in the other requests, this starts at 0, not 1.
     */
    private int pagenum;

    /**
     * 排序的类型，1代表所有，2代表人气
     */

    private Integer findType;

    public Long getWid() {
        return wid;
    }

    public void setWid(Long wid) {
        this.wid = wid;
    }

    public int getPagenum() {
        return pagenum;
    }

    public Integer getFindType() {
        return findType;
    }

    public void setFindType(Integer findType) {
        this.findType = findType;
    }

    /**
     * 0：模板商品
     * 1：系统商品
     * 2：店铺商品
     * 3：首页推荐商品
     * 4：限时抢购商品
     */
    private String goodsType;

    /**
     * 标签 1、根据条件2、根据价格3、根据品牌
     */
    private String searchCode;


    /**
     * 指定的商品id
     */
    private String goodsId;

    /**
     * Boxed Integer, so null means no shop type was given.
     */
    private Integer shopType;

    /**
     * A single group id; goodsGroupIds below holds several, and the two are set independently.
     */
    private Integer goodsGroupId;

    public  Integer getGoodsGroupId(){
        return   goodsGroupId;
    }


    private Long periodsId;

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setPeriodsId(Long periodsId) {
        this.periodsId = periodsId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     *
     * @param shopType
     指定店铺Id

     */
    public void setShopType(Integer shopType) {
        this.shopType = shopType;
    }

    /**
     * 指定标签Id
     * @param goodsGroupId
     */
    public void setGoodsGroupId(Integer goodsGroupId) {
        this.goodsGroupId = goodsGroupId;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }


    public Long getPeriodsId() {
        return periodsId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * 分页请求
     */
    private String timestamp;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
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
    /**
     * Raw ArrayList, so no element type is enforced; callers must agree among themselves what it
     * holds.
     */
    private ArrayList goodsGroupIds;

    public void setGoodsGroupIds(ArrayList goodsGroupIds) {
        this.goodsGroupIds = goodsGroupIds;
    }
    public ArrayList getGoodsGroupIds() {
        return goodsGroupIds;
    }



}
