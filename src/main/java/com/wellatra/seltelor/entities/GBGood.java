/*
 * Extends Pintuan with extra display and sales data for a goods item and a GlobalPageSegue value,
 * all held in plain mutable fields with getters and setters. Nothing here computes or validates
 * anything. Prices, counts, commission and stock are kept as Strings, while saleStatus, processNum
 * and needRemind are ints. Whatever Pintuan supplies is inherited unchanged.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class GBGood extends Pintuan {
	
	//拼团促销数据
	private String aid = null;
	private String gid = null;
	private String highMarketPrice = null;
	/**
	 * Int fields such as this one start at 0 rather than null, so an unset value cannot be told
	 * apart from an explicit 0.
	 */
	private int saleStatus;
	
	private int processNum;
	
	private String overseasTagUrl = null;
	private String overseasTagName = null;
	
	private String commission = null;
	private String sellerCount = null;
	private String sellType = null;
	private String sellCount = null;
	
	private String groupDurationTimeTips = null;
	private int needRemind;

    //库存
    private String originStock;

    public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getHighMarketPrice() {
		return highMarketPrice;
	}

	public void setHighMarketPrice(String highMarketPrice) {
		this.highMarketPrice = highMarketPrice;
	}

	public int getSaleStatus() {
		return saleStatus;
	}

	public void setSaleStatus(int saleStatus) {
		this.saleStatus = saleStatus;
	}

	public int getProcessNum() {
		return processNum;
	}

	public void setProcessNum(int processNum) {
		this.processNum = processNum;
	}

	public String getOverseasTagUrl() {
		return overseasTagUrl;
	}

	public void setOverseasTagUrl(String overseasTagUrl) {
		this.overseasTagUrl = overseasTagUrl;
	}

	public String getOverseasTagName() {
		return overseasTagName;
	}

	public void setOverseasTagName(String overseasTagName) {
		this.overseasTagName = overseasTagName;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getSellerCount() {
		return sellerCount;
	}

	public void setSellerCount(String sellerCount) {
		this.sellerCount = sellerCount;
	}

	public String getSellType() {
		return sellType;
	}

	public void setSellType(String sellType) {
		this.sellType = sellType;
	}

	public String getSellCount() {
		return sellCount;
	}

	public void setSellCount(String sellCount) {
		this.sellCount = sellCount;
	}

	public String getGroupDurationTimeTips() {
		return groupDurationTimeTips;
	}

	public void setGroupDurationTimeTips(String groupDurationTimeTips) {
		this.groupDurationTimeTips = groupDurationTimeTips;
	}

	public int getNeedRemind() {
		return needRemind;
	}

	public void setNeedRemind(int needRemind) {
		this.needRemind = needRemind;
	}

	public String getOriginStock() {
		return originStock;
	}

	public void setOriginStock(String originStock) {
		this.originStock = originStock;
	}

	//跳转对象
	private GlobalPageSegue segue = null;
	public GlobalPageSegue getSegue() {
		return segue;
	}

	public void setSegue(GlobalPageSegue segue) {
		this.segue = segue;
	}
}
