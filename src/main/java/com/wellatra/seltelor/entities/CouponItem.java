/*
 * Carries one coupon entry: the coupon itself, a button picture, an id and a jump URL. couponsId
 * and jumpUrl have only getters, so no code in this class ever sets them.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.base.BaseRequest;

public class CouponItem extends BaseRequest {
	private Coupon couponInfo;
	private PictureInfo couponBtn;
	private String couponsId;
	private String jumpUrl;
	
	public Coupon getCouponInfo() {
		return couponInfo;
	}
	public void setCouponInfo(Coupon couponInfo) {
		this.couponInfo = couponInfo;
	}
	public PictureInfo getCouponBtn() {
		return couponBtn;
	}
	public void setCouponBtn(PictureInfo couponBtn) {
		this.couponBtn = couponBtn;
	}

	public String getCouponsId() {
		return couponsId;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}
}
