/*
 * Cart line item built on MarketProduct. It adds cart id, delivery range, quantity, tax amounts
 * and campaign identifiers, all received as strings. Numeric accessors parse these strings and
 * fall back to 0 when a value is null or malformed, printing the stack trace. Boolean accessors
 * use Boolean.parseBoolean. The tax getters combine these results: has_tax decides whether
 * tax_balance applies, and split_before_tax_balance is the fallback shown when it does not.
 */
package com.wellatra.indiana.entities;

public class CartShopGoods extends MarketProduct {
	
	private String cart_item_id;
	
	private String is_in_delivery_range;

    /**
     * Quantity as text; getSkuQuantityInt turns it into an int.
     */
    private String sku_quantity;

    // 不含关税
    private String tax_balance;

    // 完税价
    private String split_before_tax_balance;

    /**
     * Tax flag as text; isHasTax treats only "true" (any case) as set, and that result gates
     * getRealTax, getRealConsolidatedTax and getDisplayTaxBalance.
     */
    private String has_tax;

    // 是否正税
    private String has_parcel_tax;

    // 是否总付关税
    private String has_consolidated_tax;

    // 总付关税
    private String consolidated_tax_balance;
    
    private String biz_type;// 1 拼团 2 随机立减
    
    private String biz_item_id;// 拼团 -> 拼团ID 随机立减 -> 配置ID
    
    private String biz_activity_id;// 限时抢购 活动ID
    
    private String goods_biz_type;//  商品类型  0 普通商品 1 拼团商品 2 随机立减 

    private String goods_biz_item_id;// 拼团  -> SKU ID 随机立减 -> 配置ID
    
    private String goods_biz_activity_id;// 限时活动ID

    public String getConsolidated_tax_balance() {
        return consolidated_tax_balance;
    }

    public String getGoods_biz_type() {
        return goods_biz_type;
    }

    public String getGoods_biz_item_id() {
        return goods_biz_item_id;
    }

    public String getGoods_biz_activity_id() {
        return goods_biz_activity_id;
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

	public String getSku_quantity() {
		return sku_quantity;
	}

	public void setSku_quantity(String sku_quantity) {
		this.sku_quantity = sku_quantity;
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

    /**
     * source comes from the MarketProduct superclass through getSource(); only the exact string
     * "1" counts.
     */
    public boolean isSeaGoods() {
        return "1".equals(getSource());
    }

	/**
	 * Integer.parseInt throws on null, "" or decimals such as "2.0"; the catch turns each of these
	 * into 0. Example: "3" gives 3, null gives 0.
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

    /**
     * unit_price is a field of the MarketProduct superclass, read directly. A null value throws
     * NullPointerException, which the catch also turns into 0. Example: "12.50" gives 12.5.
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

    /**
     * Without has_tax the value is split_before_tax_balance. With has_tax, tax_balance is used
     * unless it parses to 0. Example: has_tax "true", tax_balance "0", split "8.5" gives 8.5,
     * while tax_balance "3.2" gives 3.2.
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
	
	/**
	 * Only "true" in any case counts; "1", "0" and null all give false.
	 */
	public boolean isInDeliveryRange() {
		return "true".equalsIgnoreCase(is_in_delivery_range);
	}
	
	/**
	 * Boolean.parseBoolean gives true only for "true" in any case, and false for null or any other
	 * text.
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

    /**
     * 实付关税
     */
    public float getRealTax() {
        // Example: has_tax "false" gives 0 whatever tax_balance holds, while has_tax "TRUE" with
        // tax_balance "4.5" gives 4.5.
        return isHasTax() ? getTaxBalanceFloat() : 0;
    }

    /**
     * 实付关税（拆分）
     */
    public float getRealConsolidatedTax() {
        // Gated by has_tax through isHasTax, the same flag as getRealTax, and not by
        // has_consolidated_tax.
        return isHasTax() ? getConsolidatedTaxBalanceFloat() : 0;
    }
	
}
