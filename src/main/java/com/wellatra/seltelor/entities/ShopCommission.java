/*
 * Commission data for a shop: three float proportions, a content text, a price, and optional
 * group-buy (pintuan) commission details. The two string accessors read the group-buy values
 * without failing when those details are absent.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.Util;

public class ShopCommission extends BaseRequest{
	

	/**
	 * Float fields default to 0 when never set.
	 */
	private float ancestral_proportion;
	private float master_proportion ;
	private float shop_proportion;
	private String content;
	private String price;
	//拼团佣金比例
	private CommissionPintuan pintuan;
	
	public float getShop_proportion() {
		return shop_proportion;
	}
	public void setShop_proportion(float shop_proportion) {
		this.shop_proportion = shop_proportion;
	}
	public float getMaster_proportion() {
		return master_proportion;
	}
	public void setMaster_proportion(float master_proportion) {
		this.master_proportion = master_proportion;
	}
	public float getAncestral_proportion() {
		return ancestral_proportion;
	}
	public void setAncestral_proportion(float ancestral_proportion) {
		this.ancestral_proportion = ancestral_proportion;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public CommissionPintuan getPintuan()
	{
		return pintuan;
	}
	public void setPintuan(CommissionPintuan pintuan)
	{
		this.pintuan = pintuan;
	}
	
	/**
	 * If pintuan is null, the NullPointerException is caught and "" is returned; otherwise
	 * getOne() is passed through Util.isEmptyString.
	 */
	public String getCommissionPintuanOneString()
	{
		String str="";
		try {
			str=Util.isEmptyString(pintuan.getOne());
		} catch (Exception e) {
			str="";
		}
		return str;
	}
	/**
	 * Same pattern as above for the group-buy success value.
	 */
	public String getCommissionPintuanSucString()
	{
		String str="";
		try {
			str=Util.isEmptyString(pintuan.getSuc());
		} catch (Exception e) {
			str="";
		}
		return str;
	}

}
