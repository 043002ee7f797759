/*
 * Holds one shopping-cart line on top of the inherited product data, keeping every server value as
 * a raw String and offering typed accessors that parse it when asked. Numeric accessors fall back
 * to 0 or 0f and flag accessors fall back to false when a value is missing or malformed, so
 * callers never see a parse exception. The display and real-tax methods combine the has_tax flag
 * with the parsed balances and ratios to choose which tax figures to show or charge.
 */
package com.wellatra.seltelor.entities;

public class CartShopGoods extends MarketProduct {
	
	/**
	 * Identifies this line within the cart; it is only stored and returned here.
	 */
	private String cart_item_id;
	
	/**
	 * Read by isInDeliveryRange, which treats only "true" in any letter case as in range; null or
	 * any other text means out of range.
	 */
	private String is_in_delivery_range;

    private String sub_total;

    private String sku_quantity;

    // 不含关税
    private String tax_balance;

    // 不含关税
    private String tax_ratio;

    // 完税价
    private String split_before_tax_balance;
    
    // 完税价
    private String split_before_tax_ratio;

    /**
     * Flag string parsed by isHasTax; it controls which tax figures the display and real-tax
     * methods return.
     */
    private String has_tax;

    // 是否正税
    private String has_parcel_tax;

    // 是否总付关税
    private String has_consolidated_tax;

    // 返佣金额
    private String commission_total;

    // 总付关税
    private String consolidated_tax_balance;
    
    private String biz_type;// 1 拼团 2 随机立减
    
    private String biz_item_id;// 拼团 -> 拼团ID 随机立减 -> 配置ID
    
    private String biz_activity_id;// 限时抢购 活动ID
    
    private String goods_biz_type;//  商品类型  0 普通商品 1 拼团商品 2 随机立减 

    private String goods_biz_item_id;// 拼团  -> SKU ID 随机立减 -> 配置ID
    
    private String goods_biz_activity_id;// 限时活动ID

	/**
	 * Raw purchase limit; getBuyMaxNumberInt turns it into an int, with 0 when it is absent or not
	 * a whole number.
	 */
	private String buyMaxNumber;

    private String trial_group_icon;

    public String getBuyMaxNumber() {
        return buyMaxNumber;
    }

    public void setBuyMaxNumber(String buyMaxNumber) {
        this.buyMaxNumber = buyMaxNumber;
    }

    public String getHas_consolidated_tax() {
        return has_consolidated_tax;
    }

    public void setHas_consolidated_tax(String has_consolidated_tax) {
        this.has_consolidated_tax = has_consolidated_tax;
    }

    public String getHas_parcel_tax() {
        return has_parcel_tax;
    }

    public void setHas_parcel_tax(String has_parcel_tax) {
        this.has_parcel_tax = has_parcel_tax;
    }

    public String getConsolidated_tax_balance() {
        return consolidated_tax_balance;
    }

    public void setConsolidated_tax_balance(String consolidated_tax_balance) {
        this.consolidated_tax_balance = consolidated_tax_balance;
    }

    public String getGoods_biz_type() {
        return goods_biz_type;
    }

    public void setGoods_biz_type(String goods_biz_type) {
        this.goods_biz_type = goods_biz_type;
    }

    public String getGoods_biz_item_id() {
        return goods_biz_item_id;
    }

    public void setGoods_biz_item_id(String goods_biz_item_id) {
        this.goods_biz_item_id = goods_biz_item_id;
    }

    public String getGoods_biz_activity_id() {
        return goods_biz_activity_id;
    }

    public void setGoods_biz_activity_id(String goods_biz_activity_id) {
        this.goods_biz_activity_id = goods_biz_activity_id;
    }

    public String getBiz_activity_id() {
        return biz_activity_id;
    }

    public void setBiz_activity_id(String biz_activity_id) {
        this.biz_activity_id = biz_activity_id;
    }

    public String getBiz_item_id() {
        return biz_item_id;
    }

    public void setBiz_item_id(String biz_item_id) {
        this.biz_item_id = biz_item_id;
    }

    public String getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public String getSplit_before_tax_ratio() {
		return split_before_tax_ratio;
	}

	public void setSplit_before_tax_ratio(String split_before_tax_ratio) {
		this.split_before_tax_ratio = split_before_tax_ratio;
	}

	public String getHas_tax() {
		return has_tax;
	}

	public void setHas_tax(String has_tax) {
		this.has_tax = has_tax;
	}

	public String getSplit_before_tax_balance() {
		return split_before_tax_balance;
	}

	public void setSplit_before_tax_balance(String split_before_tax_balance) {
		this.split_before_tax_balance = split_before_tax_balance;
	}

	public String getTax_ratio() {
		return tax_ratio;
	}

	public void setTax_ratio(String tax_ratio) {
		this.tax_ratio = tax_ratio;
	}

	public String getTax_balance() {
		return tax_balance;
	}

	public void setTax_balance(String tax_balance) {
		this.tax_balance = tax_balance;
	}

	public String getSku_quantity() {
		return sku_quantity;
	}

	public void setSku_quantity(String sku_quantity) {
		this.sku_quantity = sku_quantity;
	}

	public String getSub_total() {
		return sub_total;
	}

	public void setSub_total(String sub_total) {
		this.sub_total = sub_total;
	}

	public String getIs_in_delivery_range() {
		return is_in_delivery_range;
	}

	public void setIs_in_delivery_range(String is_in_delivery_range) {
		this.is_in_delivery_range = is_in_delivery_range;
	}

	public String getCart_item_id() {
		return cart_item_id;
	}

	public void setCart_item_id(String cart_item_id) {
		this.cart_item_id = cart_item_id;
	}

	public String getCommission_total() {
        return commission_total;
    }

    public void setCommission_total(String commission_total) {
        this.commission_total = commission_total;
    }

    public void setTrial_group_icon(String trial_group_icon) {
        this.trial_group_icon = trial_group_icon;
    }

    public String getTrial_group_icon() {
        return trial_group_icon;
    }

    /**
     * getSource comes from MarketProduct; calling equals on the literal gives false for a null
     * source instead of throwing.
     */
    public boolean isSeaGoods() {
        return "1".equals(getSource());
    }

	
	/**
	 * Integer.parseInt throws on null, on text such as "2.0" and on values beyond int range; each
	 * case is caught, printed and answered with 0.
	 */
	public int getSkuQuantityInt() {
        int result = 0;
        try {
            result = Integer.parseInt(sku_quantity);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
	}

    public int getBuyMaxNumberInt() {
        int result = 0;
        try {
            result = Integer.parseInt(buyMaxNumber);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * unit_price is read straight from the inherited field, so MarketProduct must keep it visible
     * to subclasses.
     */
    public float getUnitPriceFloat() {
        float result = 0f;
        try {
            result = Float.parseFloat(unit_price);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

	
	/**
	 * A ratio is a fraction, not a percent, so "0.1" gives 0.1f; an unparseable or null value
	 * gives 0f.
	 */
	public float getTaxRatioFloat() {
        float result = 0f;
        try {
            result = Float.parseFloat(tax_ratio);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
	}

    public float getConsolidatedTaxBalanceFloat() {
        float result = 0f;
        try {
            result = Float.parseFloat(consolidated_tax_balance);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public float getSplitBeforeTaxRatioFloat() {
        float result = 0f;
        try {
            result = Float.parseFloat(split_before_tax_ratio);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

	
	/**
	 * Multiplies the fraction by 100 and drops a trailing ".0" when the result is whole. For
	 * example, "0.5" gives 50.0, which equals its int cast 50, so the result is "50". "0.125"
	 * gives 12.5, which differs from 12, so the result is "12.5". A missing ratio gives "0".
	 */
	public String getTaxRatioPercentStr() {
		float ratio = getTaxRatioFloat() * 100;
		int ratioInt = (int)ratio;
		String result = "";
		if (ratioInt == ratio) {
			result += ratioInt;
		}
		else {
			result += ratio;
		}
		return result;
	}
	
	/**
	 * Same formatting as getTaxRatioPercentStr, applied to split_before_tax_ratio.
	 */
	public String getSplitBeforeTaxRatioPercentStr() {
		float ratio = getSplitBeforeTaxRatioFloat() * 100;
		int ratioInt = (int)ratio;
		String result = "";
		if (ratioInt == ratio) {
			result += ratioInt;
		}
		else {
			result += ratio;
		}
		return result;
	}

    /**
     * Shows the split-before ratio unless has_tax is true and tax_balance parses to a non-zero
     * value. For example, has_tax "true" with tax_balance "0", or with an unparseable tax_balance,
     * still shows the split-before ratio.
     */
    public String getDisplayTaxRatioPercentStr() {
        if (!isHasTax()) {
            return getSplitBeforeTaxRatioPercentStr();
        }
        float tax = getTaxBalanceFloat();
        return tax == 0 ? getSplitBeforeTaxRatioPercentStr() : getTaxRatioPercentStr();
    }

    /**
     * Uses the same choice as getDisplayTaxRatioPercentStr, so the balance shown always matches
     * the ratio shown beside it.
     */
    public float getDisplayTaxBalance() {
        if (!isHasTax()) {
            return getSplitBeforeTaxBalanceFloat();
        }
        float tax = getTaxBalanceFloat();
        return tax == 0 ? getSplitBeforeTaxBalanceFloat() : getTaxBalanceFloat();
    }
	
	public float getTaxBalanceFloat() {
		float result = 0f;
        try {
            result = Float.parseFloat(tax_balance);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
		return result;
	}
	
	public float getSplitBeforeTaxBalanceFloat() {
		float result = 0f;
        try {
            result = Float.parseFloat(split_before_tax_balance);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
		return result;
	}
	
	public boolean isInDeliveryRange() {
		return "true".equalsIgnoreCase(is_in_delivery_range);
	}
	
	/**
	 * Boolean.parseBoolean returns true only for "true" ignoring case and returns false for null
	 * or any other text.
	 */
	public boolean isHasTax() {
		boolean result = false;
		try {
			result = Boolean.parseBoolean(has_tax);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

    public boolean isHasParcelTax() {
        boolean result = false;
        try {
            result = Boolean.parseBoolean(has_parcel_tax);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isHasConsolidatedTax() {
        boolean result = false;
        try {
            result = Boolean.parseBoolean(has_consolidated_tax);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public float getCommissionTotalFloat() {
        float result = 0f;
        try {
            result = Float.parseFloat(commission_total);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 实付关税
     */
    public float getRealTax() {
        // Charges tax_balance only when has_tax is true; any other flag value gives 0 whatever the
        // balance.
        return isHasTax() ? getTaxBalanceFloat() : 0;
    }

    /**
     * 实付关税（拆分）
     */
    public float getRealConsolidatedTax() {
        // Gated by has_tax rather than has_consolidated_tax, so a consolidated balance is returned
        // whenever has_tax is true, even if has_consolidated_tax is false.
        return isHasTax() ? getConsolidatedTaxBalanceFloat() : 0;
    }
	
}
