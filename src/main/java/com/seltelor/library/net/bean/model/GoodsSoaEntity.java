/*
 * Describes one goods record with its image list, shop and goods ids, prices, period and stock
 * counts, status code and timestamps. Every field is a boxed or reference type, so each reads as
 * null until its setter is called, and the public no-argument constructor leaves them all that
 * way. Setters store the given value or list reference directly and getters return it, with no
 * validation and no derived values.
 */
package com.seltelor.library.net.bean.model;

import java.sql.Timestamp;
import java.util.List;

/**
 * 掌店soa
 */
public class GoodsSoaEntity {

    /**
     * Stored as given; the list returned by getImageList is this same object, not a copy.
     */
    private List<GoodsImageSoaEntity> imageList;
    /**
     * Kept as a Long, while goodsId is a String, so the two ids are not interchangeable.
     */
    private Long id;                          /**ID */
    private Integer shopType;                  /**业务账号类型 掌店微信2|微盟平台1*/
    private Long shopId;                     /**店铺ID  */
    private String goodsId;                      /** 商品ID */
    private String title;                       /* 商品标题**/
    private String contactPhone;                 /* 联系电话 */
    /**
     * Prices are Double, so amounts such as 0.1 are held as binary fractions and may not add up
     * exactly.
     */
    private Double salePrice;                /* 市场价格  */
    private Double periodUnitPrice;          /*期数单价*/
    /**
     * Plain Integer counts; nothing here checks that they are non-negative or consistent with one
     * another.
     */
    private Integer periodNumberTotal;            /* 期数号码总数 */
    private Integer deliveryTotal;                 /* 中奖次数*/
    private Integer periodTotal;                /*  期数*/
    private Integer stockLocked;                 /*锁定库存  */
    private Integer stockWarnMin;               /*库存警戒值*/
    private Integer periodExpireInterval;      /*最后一期抽奖过期小时  */
    private Long lastPeriodId;                   /**最后一期期数*/
    /**
     * Boxed Integer, so a missing status is null, and unboxing it to compare with the listed codes
     * throws NullPointerException.
     */
    private Integer status;        /*-1=删除 1=未上架 2=正在热购中 3=售完 4=正在揭晓 5=已结束【已揭晓】 6=待开奖 7=正在开奖 */
    /**
     * This is java.sql.Timestamp, a date-time type.
     */
    private Timestamp createTime;            /**create_time	DATETIME	否			*/
    /**
     * Both timestamps are mutable java.sql.Timestamp objects stored by reference, so changing one
     * obtained from its getter changes this record.
     */
    private Timestamp updateTime;           /*	update_time	DATETIME	否			*/

    /**
     * Leaves every field null; no constructor takes values.
     */
    public GoodsSoaEntity() {

    }

    public void setImageList(List<GoodsImageSoaEntity> imageList) {
        this.imageList = imageList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setShopType(Integer shopType) {
        this.shopType = shopType;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public void setPeriodUnitPrice(Double periodUnitPrice) {
        this.periodUnitPrice = periodUnitPrice;
    }

    public void setPeriodNumberTotal(Integer periodNumberTotal) {
        this.periodNumberTotal = periodNumberTotal;
    }

    public void setDeliveryTotal(Integer deliveryTotal) {
        this.deliveryTotal = deliveryTotal;
    }

    public void setPeriodTotal(Integer periodTotal) {
        this.periodTotal = periodTotal;
    }

    public void setStockLocked(Integer stockLocked) {
        this.stockLocked = stockLocked;
    }

    public void setStockWarnMin(Integer stockWarnMin) {
        this.stockWarnMin = stockWarnMin;
    }

    public void setPeriodExpireInterval(Integer periodExpireInterval) {
        this.periodExpireInterval = periodExpireInterval;
    }

    /**
     * A Long like id, whereas the period counts above are Integers.
     */
    public void setLastPeriodId(Long lastPeriodId) {
        this.lastPeriodId = lastPeriodId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public List<GoodsImageSoaEntity> getImageList() {
        return imageList;
    }

    public Long getId() {
        return id;
    }

    public Integer getShopType() {
        return shopType;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public Double getPeriodUnitPrice() {
        return periodUnitPrice;
    }

    public Integer getPeriodNumberTotal() {
        return periodNumberTotal;
    }

    public Integer getDeliveryTotal() {
        return deliveryTotal;
    }

    public Integer getPeriodTotal() {
        return periodTotal;
    }

    public Integer getStockLocked() {
        return stockLocked;
    }

    public Integer getStockWarnMin() {
        return stockWarnMin;
    }

    public Integer getPeriodExpireInterval() {
        return periodExpireInterval;
    }

    public Long getLastPeriodId() {
        return lastPeriodId;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Integer getStatus() {
        return status;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }
}
