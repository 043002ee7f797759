/*
 * Identifies one goods item for a page jump: shop and platform ids, sell and goods types, topic,
 * SKU, quantity, activity fields and whether it came from IM. Constructors that take sellType
 * ignore values of zero or less and keep the default 2, while the setters store whatever they are
 * given.
 */
package com.wellatra.seltelor.webview.Model.Segue;

import java.io.Serializable;

public class GoodsDetail implements Serializable {
	
	private int sellType = 2;	// 商品运营的类型
	private String goodsType = null;
	private String goods_id = null;	// 店铺商品id
	private String wp_goods_id = null;	// 微平台商品id
	private String topic = null;	// 专题id, 专题商品
	private String goodsSkuId = null;	// sku信息
	/**
	 * Quantity is held as text, not a number.
	 */
	private String goodsNum = null;	// 商品数量
	private String bizType = null;	// 活动业务类型
	private String bizItemId = null;
	private String bizActivityId = null;	// 活动Id
	private int fromType = 0;	// 0 :来源默认是从非IM; 1 : IM;
	private String index;
	
	/**
	 * Leaves every field at its default: sellType 2, fromType 0 and the rest null.
	 */
	public GoodsDetail(){}
	
	/**
	 * Leaves fromType at 0, so isFromIM is false for objects built here.
	 */
	public GoodsDetail(int sellType, String goods_id, String wp_goods_id, String goodsType, String topic){
		if(sellType > 0){
			this.sellType = sellType;
		}
		this.goods_id = goods_id;
		this.wp_goods_id = wp_goods_id;
		this.goodsType = goodsType;
		this.topic = topic;
	}
	
	/**
	 * Same as the five-argument form but also sets fromType, which is stored without a range
	 * check.
	 */
	public GoodsDetail(int sellType, String goods_id, String wp_goods_id, String goodsType, String topic, int fromType){
		if(sellType > 0){
			this.sellType = sellType;
		}
		this.goods_id = goods_id;
		this.wp_goods_id = wp_goods_id;
		this.goodsType = goodsType;
		this.topic = topic;
		this.fromType = fromType;
	}
	
	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * Passes sellType 0, which the guard rejects; e.g. new GoodsDetail("g", "w") ends with
	 * sellType 2 and a null goodsType and topic.
	 */
	public GoodsDetail(String goods_id, String wp_goods_id){
		this(0, goods_id, wp_goods_id, null, null);
	}
	
	/**
	 * A sellType of -1 here also ends as 2, but setSellType(-1) would store -1.
	 */
	public GoodsDetail(int sellType, String goods_id, String wp_goods_id){
		this(sellType, goods_id, wp_goods_id, null, null);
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
	public String getGoodsSkuId() {
		return goodsSkuId;
	}
	public void setGoodsSkuId(String goodsSkuId) {
		this.goodsSkuId = goodsSkuId;
	}
	public String getGoodsNum() {
		return goodsNum;
	}
	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}
	public String getBizType() {
		return bizType;
	}
	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
	public String getBizItemId() {
		return bizItemId;
	}
	public void setBizItemId(String bizItemId) {
		this.bizItemId = bizItemId;
	}
	public String getBizActivityId() {
		return bizActivityId;
	}
	public void setBizActivityId(String bizActivityId) {
		this.bizActivityId = bizActivityId;
	}
	/**
	 * True only when fromType is exactly 1; 0 and every other value read as not from IM.
	 */
	public boolean isFromIM() {
		return  fromType == 1;
	}
}
