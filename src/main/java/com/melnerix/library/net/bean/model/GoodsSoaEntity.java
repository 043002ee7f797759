/*
 * Plain data record for one goods item: ids (id, shopId, goodsId and lastPeriodId), title and
 * contact phone, sale and per-period prices as Double, stock and period counters as Integer, a
 * status code, create and update Timestamps, and a list of GoodsImageSoaEntity images. Every field
 * is a wrapper type or reference, so any of them can be null when not set, and each setter and
 * getter only stores or returns its own field.
 */
package com.melnerix.library.net.bean.model;

import java.sql.Timestamp;
import java.util.List;

public class GoodsSoaEntity {
	/**
	 * Each image entry carries its own index; the list is kept in whatever order the caller
	 * supplied, since the setter does not sort it.
	 */
	private List<GoodsImageSoaEntity> imageList;
	/**
	 * id is a Long while goodsId is a String; they are separate fields and neither is derived from
	 * the other.
	 */
	private Long id;
	private Integer shopType;
	private Long shopId;
	private String goodsId;
	private String title;
	private String contactPhone;
	/**
	 * Prices are Double, which is binary floating point, so a value such as 0.1 is held only
	 * approximately.
	 */
	private Double  salePrice;
	private Double periodUnitPrice;
	private Integer periodNumberTotal;
	private Integer deliveryTotal;
	private Integer periodTotal;
	private Integer stockLocked;
	private Integer stockWarnMin;
	private Integer periodExpireInterval;
	private Long lastPeriodId;
	/**
	 * status is a bare Integer code; this class defines no constants for its values.
	 */
	private Integer status;
	/**
	 * This is java.sql.Timestamp, so a plain date value can be stored
	 * here.
	 */
	private Timestamp createTime;
	/**
	 * java.sql.Timestamp keeps both the date and the time of day, with a nanosecond part, for this
	 * field and for createTime.
	 */
	private Timestamp updateTime;
	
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
