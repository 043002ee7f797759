/*
 * Holds settlement and income totals as strings plus an Action for a top-right nav button. Each
 * field is stored and returned through its getter and setter without parsing.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

/**
 * Serializing an instance with rightNavBtn set succeeds only when that Action type is
 * serializable; the String fields pose no such limit.
 */
public class FinanceWallResp  implements Serializable{
	private String willClearAmount;//待清算收益
	private String hasClearAmount;//已清算收益
	private String silverIncomeTotalAmount;//券商收益集合
	private String cleanAmount;//清算金额
	private String sureAmount;//确认收益
	private String storeIncomeTotalAmount;//销售提成集合
	/**
	 * Action is used without an import, so it resolves to a class in this same package, not to the
	 * library Action used by FinanceResp.
	 */
	private Action rightNavBtn;//右上角按钮
	
	public String getWillClearAmount() {
		return willClearAmount;
	}

	public void setWillClearAmount(String willClearAmount) {
		this.willClearAmount = willClearAmount;
	}

	public String getHasClearAmount() {
		return hasClearAmount;
	}

	public void setHasClearAmount(String hasClearAmount) {
		this.hasClearAmount = hasClearAmount;
	}

	public String getSilverIncomeTotalAmount() {
		return silverIncomeTotalAmount;
	}

	public void setSilverIncomeTotalAmount(String silverIncomeTotalAmount) {
		this.silverIncomeTotalAmount = silverIncomeTotalAmount;
	}

	public String getCleanAmount() {
		return cleanAmount;
	}

	public void setCleanAmount(String cleanAmount) {
		this.cleanAmount = cleanAmount;
	}

	public String getSureAmount() {
		return sureAmount;
	}

	public void setSureAmount(String sureAmount) {
		this.sureAmount = sureAmount;
	}

	public String getStoreIncomeTotalAmount() {
		return storeIncomeTotalAmount;
	}

	public void setStoreIncomeTotalAmount(String storeIncomeTotalAmount) {
		this.storeIncomeTotalAmount = storeIncomeTotalAmount;
	}

	public Action getRightNavBtn() {
		return rightNavBtn;
	}

	public void setRightNavBtn(Action rightNavBtn) {
		this.rightNavBtn = rightNavBtn;
	}

}
