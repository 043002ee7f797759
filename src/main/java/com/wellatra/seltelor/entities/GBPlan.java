/*
 * Holds a plan id, a tips title, and promotion start and end times kept as strings; two helpers
 * read the times as numbers.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class GBPlan implements Serializable {
	private String planId;
	private String promotionEndTime;
	private String promotionStartTime;
	private String tipsTitle;
	public String getPlanId() {
		return planId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public String getPromotionEndTime() {
		return promotionEndTime;
	}
	public void setPromotionEndTime(String promotionEndTime) {
		this.promotionEndTime = promotionEndTime;
	}
	public String getPromotionStartTime() {
		return promotionStartTime;
	}
	public void setPromotionStartTime(String promotionStartTime) {
		this.promotionStartTime = promotionStartTime;
	}
	public String getTipsTitle() {
		return tipsTitle;
	}
	public void setTipsTitle(String tipsTitle) {
		this.tipsTitle = tipsTitle;
	}
	/**
	 * Returns 0 when the string is null, not a whole number, or out of long range, so a missing
	 * time cannot be told apart from a literal "0". For example, "123" gives 123 and "abc" gives
	 * 0.
	 */
	public long getPromotionStartTimeLong(){
		try {
			return Long.parseLong(promotionStartTime);
		} catch (Exception e) {
		}
		return 0;
	}
	public long getPromotionEndTimeLong(){
		try {
			return Long.parseLong(promotionEndTime);
		} catch (Exception e) {
		}
		return 0;
	}
	

}
