/*
 * Holds three float proportions, a content string, a price string and an optional
 * CommissionPintuan. The two pintuan string methods pass pintuan's one and suc values through
 * Util.isEmptyString. They fall back to an empty string when pintuan is null or the call throws.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.Util;

public class ShopCommission extends BaseEntities {
	
	/**
	 * The proportions are floats and stay 0 when never set.
	 */
	private float shop_proportion;
	
	private float master_proportion;
	
	private float ancestral_proportion;
	
	private String content;
	
	private String price;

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
	
    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public CommissionPintuan getPintuan() {
        return pintuan;
    }

    public void setPintuan(CommissionPintuan pintuan) {
        this.pintuan = pintuan;
    }

    public String getCommissionPintuanOneString(){
        /**
         * 单独购买返利
         */
        String pintuanOne = "";
        try {
            // A null pintuan throws NullPointerException here, and the empty catch turns that into
            // the "" result.
            pintuanOne = Util.isEmptyString(pintuan.getOne());
        } catch (Exception e){
        }
        return pintuanOne;
    }

    public String getCommissionPintuanSucString(){
        /**
         * 拼团额外返利
         */
        String pintuanSuc = "";
        try{
            // Same pattern as getCommissionPintuanOneString, but for the suc value.
            pintuanSuc=Util.isEmptyString(pintuan.getSuc());
        }catch(Exception e){}
        return pintuanSuc;
    }
}
