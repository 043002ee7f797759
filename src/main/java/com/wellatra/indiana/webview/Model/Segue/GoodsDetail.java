/*
 * Serializable description of a goods item carried in a page jump: ids, type, topic, SKU,
 * quantity, business ids and the source it came from. The shorter constructors chain to the
 * five-argument form, which keeps the default sell type of 1 unless a positive value is given. The
 * six-argument form repeats that logic and also sets fromType. Only isFromIM derives a value,
 * treating fromType 1 as IM; every other member is a plain accessor with no checks.
 */
package com.wellatra.indiana.webview.Model.Segue;

import java.io.Serializable;

public class GoodsDetail implements Serializable{
    /**
     * 销售类型，默认为1，构造时传入小于等于0 的值则保持为1
     */
    private int sellType = 1;

    private String goodsType = null;
    private String goods_id = null;
    private String wp_goods_id = null;
    private String topic = null;

    /** 商品属性 */
    private String goodsSkuId = null;
    /** 商品数量 */
    private String goodsNum = null;

    /** 业务类型 */
    private String bizType = null;
    /** 业务条目ID */
    private String bizItemId = null;
    /** 业务活动ID */
    private String bizActivityId = null;
    /**
     * 0 unless set; only the value 1 makes isFromIM return true.
     */
    private int fromType=0;


    public GoodsDetail() {
    }


    public GoodsDetail(String goodsId, String wpGoodsId) {
        // Passes sellType 0, which the target constructor ignores, so sellType stays 1 and
        // goodsType and topic stay null.
        this(0, goodsId, wpGoodsId, null, null);
    }
    public GoodsDetail(int sellType, String goods_id, String wp_goods_id,
                       String goodsType, String topic) {

        // Zero or negative values are dropped, e.g. sellType -2 leaves the default 1, while 3 is
        // stored.
        if(sellType>0){
            this.sellType = sellType;
        }
        this.goods_id = goods_id;
        this.wp_goods_id = wp_goods_id;
        this.goodsType = goodsType;
        this.topic = topic;
    }

    public GoodsDetail(int sellType, String goodsId, String wpGoodsId) {
        // Leaves goodsType, topic and fromType at their defaults.
        this(sellType, goodsId, wpGoodsId, null, null);
    }


    public GoodsDetail(int sellType, String goods_id, String wp_goods_id,
                       String goodsType, String topic,int fromType) {


        // Same positive-only guard as the five-argument constructor, written out again here
        // instead of chaining to it.
        if(sellType>0){
            this.sellType = sellType;
        }
        this.goods_id = goods_id;
        this.wp_goods_id = wp_goods_id;
        this.goodsType = goodsType;
        this.topic = topic;
        this.fromType=fromType;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        // Unlike the constructors, the setter stores any value, including 0 or negatives.
        this.sellType = sellType;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getWp_goods_id() {
        return wp_goods_id;
    }

    public void setWp_goods_id(String wp_goods_id) {
        this.wp_goods_id = wp_goods_id;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * @return the goodsSkuId
     */
    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    /**
     * @param goodsSkuId the goodsSkuId to set
     */
    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    /**
     * @return the goodsNum
     */
    public String getGoodsNum() {
        return goodsNum;
    }

    /**
     * @param goodsNum the goodsNum to set
     */
    public void setGoodsNum(String goodsNum) {
        // The quantity is kept as a string, so no numeric check happens here.
        this.goodsNum = goodsNum;
    }

    /**
     * @return the bizType
     */
    public String getBizType() {
        return bizType;
    }

    /**
     * @param bizType the bizType to set
     */
    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    /**
     * @return the bizItemId
     */
    public String getBizItemId() {
        return bizItemId;
    }

    /**
     * @param bizItemId the bizItemId to set
     */
    public void setBizItemId(String bizItemId) {
        this.bizItemId = bizItemId;
    }

    /**
     * @return the bizActivityId
     */
    public String getBizActivityId() {
        return bizActivityId;
    }

    /**
     * @param bizActivityId the bizActivityId to set
     */
    public void setBizActivityId(String bizActivityId) {
        this.bizActivityId = bizActivityId;
    }

    /**
     * 来自IM
     */
    public boolean isFromIM() {
        // Any fromType other than 1, including the default 0, counts as not from IM.
        return fromType == 1;
    }
}
