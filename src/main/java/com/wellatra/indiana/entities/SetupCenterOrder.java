/*
 * Holds a tax message, a place order id and a list of CartShopOrder entries, plus two int flags
 * for overseas payment and bank card support, all exposed through plain getters and setters.
 */
package com.wellatra.indiana.entities;

import java.util.ArrayList;

public class SetupCenterOrder extends BaseEntities
{

    /**
     * The string and list fields start null, so getTax_message, getPlace_order_id and getOrder
     * return null until set.
     */
    private String tax_message = null;

    private String place_order_id = null;

    private ArrayList<CartShopOrder> order = null;
    
    /******海外购*****/
	/*海外购+是否开通*/
	private int global_pay=0;
	/*银行卡是否开通*/
	private int is_support_bank=0;
	
	
    public int getGlobal_pay() {
		return global_pay;
	}

	public void setGlobal_pay(int global_pay) {
		this.global_pay = global_pay;
	}

	public int getIs_support_bank() {
		return is_support_bank;
	}

	public void setIs_support_bank(int is_support_bank) {
		this.is_support_bank = is_support_bank;
	}

	public String getTax_message()
    {
        return tax_message;
    }

    public void setTax_message(String tax_message)
    {
        this.tax_message = tax_message;
    }

    public ArrayList<CartShopOrder> getOrder()
    {
        return order;
    }

    public String getPlace_order_id()
    {
        return place_order_id;
    }

    public void setPlace_order_id(String place_order_id)
    {
        this.place_order_id = place_order_id;
    }

    public void setOrder(ArrayList<CartShopOrder> order)
    {
        this.order = order;
    }

}
