/*
 * Holds the logged-in user's session and shop data as public fields, with small helpers that read
 * them. getShopIdLong, isMChina and isEnroll turn stored string or int flags into typed answers.
 * clearData wipes the session fields on the application's shared UserInfo.
 */
package com.wellatra.seltelor.database.model;

import com.wellatra.seltelor.application.MdSellerApplication;

import java.io.Serializable;

/**
 * 登录用户信息
 *
 */
public class UserInfo implements Serializable {

	public int domestic_foreign;
	public String uuid;
	public String mobile;
	public String token;
	public String wid;
	public String shop_id;
	/**
	 * Defaults to 1 until set otherwise.
	 */
	public int role = 1;
	public String phone_region;
	public String enrollType;

	/**
	 * 现金支付判断实名开启需要id
	 */
	public String authType;
	/**
	 * 现金支付判断要不要实名
	 */
	public String identity_card_need;
	public String cashierId;
	public boolean shopFromPartner;

	public UserInfo() {

	}
	/**
	 * Returns 0 when shop_id is null or not numeric, e.g. "12" gives 12, "abc" gives 0.
	 */
	public long getShopIdLong(){
		long ret=0;
		try {
			ret = Long.parseLong(shop_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	public boolean isMChina(){
		// Only the value 1 counts; any other value gives false.
		return domestic_foreign==1;
	}
	/**
	 * 是否开通微商进销存
	 * @return 开通: true/otherwise: false
	 */
	public boolean isEnroll(){
		// Constant-first equals makes a null enrollType give false.
		return "1".equals(enrollType);
	}
	/**
	 * Clears the instance held by the application, not necessarily this one; domestic_foreign,
	 * role and shopFromPartner keep their values.
	 */
	public final void clearData(){
		MdSellerApplication.getInstance().getUserInfo().uuid = null;
        MdSellerApplication.getInstance().getUserInfo().mobile = null;
        MdSellerApplication.getInstance().getUserInfo().token = null;
        MdSellerApplication.getInstance().getUserInfo().wid = null;
		MdSellerApplication.getInstance().getUserInfo().shop_id = null;
        MdSellerApplication.getInstance().getUserInfo().phone_region = null;
        MdSellerApplication.getInstance().getUserInfo().enrollType = null;
		MdSellerApplication.getInstance().getUserInfo().authType = null;
		MdSellerApplication.getInstance().getUserInfo().identity_card_need = null;
		MdSellerApplication.getInstance().getUserInfo().cashierId = null;
	}
}
