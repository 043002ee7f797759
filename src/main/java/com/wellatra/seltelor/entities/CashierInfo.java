/*
 * Holds a cashier's serial, nickname, shop serial and avatar as strings, plus a list of
 * PictureInfo and a nested CashierInfo of the same type. The nested instance lets one object wrap
 * another's cashier data. Each getter returns the stored reference directly, and any field never
 * set stays null.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class CashierInfo extends BaseObject {

	private String cashierSn;
	private String nickname;
	private String shopSn;
	private String avatar;
	/**
	 * Self-referential: the nesting depth is whatever the data sets, and getCashierInfo returns
	 * null when no inner object was set.
	 */
	private CashierInfo cashierInfo;
	private List<PictureInfo> lists;
	
	public String getCashierSn() {
		return cashierSn;
	}
	public void setCashierSn(String cashierSn) {
		this.cashierSn = cashierSn;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getShopSn() {
		return shopSn;
	}
	public void setShopSn(String shopSn) {
		this.shopSn = shopSn;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public CashierInfo getCashierInfo() {
		return cashierInfo;
	}
	public void setCashierInfo(CashierInfo cashierInfo) {
		this.cashierInfo = cashierInfo;
	}
	public List<PictureInfo> getLists() {
		return lists;
	}
	public void setLists(List<PictureInfo> lists) {
		this.lists = lists;
	}
}
