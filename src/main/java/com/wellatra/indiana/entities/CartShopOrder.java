/*
 * Per-shop order data built on Shop. It serves both as the order request assembled from the cart
 * and as the returned order summary. It carries the receiver address, delivery choice, payment
 * fields, coupon, discount and freight balances, selected SKUs (goods), priced line items
 * (details), freight options (delivery_list) and nested CartShopOrder lists. As in CartShop, each
 * shop-type query copies shop_type into the superclass before deferring to it. Money strings are
 * parsed to floats, with 0 as the fallback for null or malformed input, or passed to
 * MathUtil.with2DEC for display text. The order_type codes drive the order-kind predicates.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.MathUtil;

import java.util.List;

public class CartShopOrder extends Shop{
	
	private String place_order_id;
    private String address_id;
	private String delivery_id;
	private String order_type;
	private String remark;
	private String verify_code;
    private String receiver_name;
    private String rights_validity;
    private String order_has_tax;
    private String order_coupon_balance;
    private String order_discount_balance;
    private String order_buyer_pay_balance;
    private String order_no;
    private String app_cookie;
    private String device_no;
    private String receiver_mobile;
    private String receiver_province;
    private String receiver_city;
    private String receiver_contry;
    private String receiver_address;
    private String order_shipments_city;
    private String province_id;
    private String payment_type;
    private String payment_id;
    private String payment_no;
    private String payment_amount;
    private String payment_name;

    private String global_pay;
    private String is_support_bank;
    private String order_rights_time;
    private String identityCardInfo;

    private String topic;
    private String goods_show;
    private String order_biz_type;
	private String order_biz_activity_id;
	private String order_biz_item_id;

    /**
     * The explicit null matches the default; only a getter reads this field.
     */
    private String rights_logo_url=null;

    public String getRights_logo_url() {
        return rights_logo_url;
    }

    /**
     * Order tag text with a getter and a setter; null until set.
     */
    private String order_tag=null;

    public String getOrder_tag() {
        return order_tag;
    }

    public void setOrder_tag(String order_tag) {
        this.order_tag = order_tag;
    }
    public void setProvince_id(String province_id){
        this.province_id=province_id;
    }

    public String getOrder_discount_balance() {
        return order_discount_balance;
    }

    public void setOrder_discount_balance(String order_discount_balance) {
        this.order_discount_balance = order_discount_balance;
    }

    public String getPlace_order_id() {
        return place_order_id;
    }

    public void setPlace_order_id(String place_order_id) {
        this.place_order_id = place_order_id;
    }

    private String area_id;

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getOrder_coupon_balance() {
        return order_coupon_balance;
    }

    public void setOrder_coupon_balance(String order_coupon_balance) {
        this.order_coupon_balance = order_coupon_balance;
    }

    public String getOrder_shipments_city() {
        return order_shipments_city;
    }

    public void setApp_cookie(String app_cookie) {
        this.app_cookie = app_cookie;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    /**
     * Returns url, which is declared just below; Java allows a field to be declared after methods
     * that use it.
     */
    public String getUrl() {
        return url;
    }

    private String url;

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public void setReceiver_province(String receiver_province) {
        this.receiver_province = receiver_province;
    }

    public void setReceiver_city(String receiver_city) {
        this.receiver_city = receiver_city;
    }

    public void setReceiver_contry(String receiver_contry) {
        this.receiver_contry = receiver_contry;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    /**
     * Nested orders of this same type, so a request can hold one CartShopOrder per shop.
     */
    public void setOrder_data(List<CartShopOrder> order_data) {
        this.order_data = order_data;
    }

    private List<CartShopOrder> order_data;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public List<CartSelectedSku> getGoods() {
        return goods;
    }

    public void setGoods(List<CartSelectedSku> goods) {
        this.goods = goods;
    }

    /**
     * Selected SKU lines from the cart, as sent when ordering. The priced CartShopGoods items are
     * kept separately in details.
     */
    private List<CartSelectedSku> goods;

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Another nested list of this type; only its setter is in this class.
     */
    private List<CartShopOrder> goods_data;

    public void setGoods_data(List<CartShopOrder> goods_data) {
        this.goods_data = goods_data;
    }
    /**
     * Local copy of the shop type. The superclass sees it only when one of the overridden type
     * queries calls setShopType.
     */
    private String shop_type;
	private String shop_title;
	private String shop_logo;
	private String order_freight_balance;
	
	public String getShop_title() {
		return shop_title;
	}
	public void setShop_title(String shop_title) {
		this.shop_title = shop_title;
	}
	public String getShop_logo() {
		return shop_logo;
	}
	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}
	public String getOrder_type() {
		return order_type;
	}
	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}
	public String getOrder_freight_balance() {
		return order_freight_balance;
	}
	public void setOrder_freight_balance(String order_freight_balance) {
		this.order_freight_balance = order_freight_balance;
	}
	/**
	 * Returns the stored list reference of priced line items.
	 */
	public List<CartShopGoods> getDetails() {
		return details;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getShop_type() {
		return shop_type;
	}
	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
	}
	public List<OrderFreightBalance> getDelivery_list() {
		return delivery_list;
	}
	public void setDelivery_list(List<OrderFreightBalance> delivery_list) {
		this.delivery_list = delivery_list;
	}
	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}
	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}
	public void setPayment_name(String payment_name) {
		this.payment_name = payment_name;
	}
	public String getCart_item_id() {
		return cart_item_id;
	}
	public void setCart_item_id(String cart_item_id) {
		this.cart_item_id = cart_item_id;
	}
	public void setPayment_no(String payment_no) {
		this.payment_no = payment_no;
	}
	public void setPayment_amount(String payment_amount) {
		this.payment_amount = payment_amount;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setGoods_show(String goods_show) {
        this.goods_show = goods_show;
    }

    public String getOrder_biz_type() {
        return order_biz_type;
    }

    public String getOrder_biz_activity_id() {
        return order_biz_activity_id;
    }

    public String getOrder_biz_item_id() {
        return order_biz_item_id;
    }

    /**
     * These fields are declared after the methods that use them; field order does not affect
     * access in Java.
     */
    private String cart_item_id;
	private String city_id;
	private List<CartShopGoods> details;
	private List<OrderFreightBalance> delivery_list;

    public int getLabelMaxWidth() {
        return labelMaxWidth;
    }

    public void setLabelMaxWidth(int labelMaxWidth) {
        this.labelMaxWidth = labelMaxWidth;
    }

    /**
     * Marked transient, so serialization that honours the modifier leaves it out. It is 0 until
     * setLabelMaxWidth runs.
     */
    private transient int labelMaxWidth;

    private String order_coupon_balance_text;

	/**
	 * Pushes shop_type into the superclass first, so its check uses this order's current type.
	 */
	@Override
	public boolean isHasShopTag() {
		this.setShopType(shop_type);
		return super.isHasShopTag();
	}
	
	@Override
	public boolean isFlagshipStore() {
		this.setShopType(shop_type);
		return super.isFlagshipStore();
	}
	
	@Override
	public boolean isStores() {
		this.setShopType(shop_type);
		return super.isStores();
	}
	
	@Override
	public boolean isGuideStores() {
		this.setShopType(shop_type);
		return super.isGuideStores();
	}
	
	@Override
	public boolean isGlobalBuyStores() {
		this.setShopType(shop_type);
		return super.isGlobalBuyStores();
	}

	@Override
	public String getShopTypeTxt() {
		this.setShopType(shop_type);
		return super.getShopTypeTxt();
	}

	/**
	 * Example: "6.00" gives 6.0; null throws NullPointerException and "abc" throws
	 * NumberFormatException, and both end as 0.
	 */
	public float getOrderFreightBalanceFloat() {
		float freight_value = 0;
		try {
			freight_value = Float.parseFloat(order_freight_balance);
		} catch (Exception e) {
			e.printStackTrace();
			freight_value = 0;
		}
		return freight_value;
	}
	
	/**
	 * Prefixing "" turns whatever MathUtil.with2DEC returns into a String.
	 */
	public String getFormateOrderFreightBalance() {
		return "" + MathUtil.with2DEC(order_freight_balance);
	}

    public String getFormateOrderCouponBalance()
    {
        return "" + MathUtil.with2DEC(order_coupon_balance);
    }

    /**
     * Parses order_coupon_balance with the same 0 fallback as the freight parser.
     */
    public float getOrderCouponBalanceFloat() {
        float freight_value = 0;
        try {
            freight_value = Float.parseFloat(order_coupon_balance);
        } catch (Exception e) {
            e.printStackTrace();
            freight_value = 0;
        }
        return freight_value;
    }

	/**
	 * Parses order_discount_balance, the full-off discount amount, falling back to 0.
	 */
	public float getFullOffDiscountFloat() {
		float freight_value = 0;
		try {
			freight_value = Float.parseFloat(order_discount_balance);
		} catch (Exception e) {
			e.printStackTrace();
			freight_value = 0;
		}
		return freight_value;
	}
	
	/**
	 * Any freight that ends as 0 shows the free-shipping label, including null or unparsable text.
	 * Example: "12" shows "￥" followed by with2DEC("12").
	 */
	public String getShowFreightBalanceTxt() {
		return getOrderFreightBalanceFloat() == 0 ? "包邮" : "￥" + getFormateOrderFreightBalance();
	}
	
	/**
	 * True only for order_type "2" or "5"; null and every other code give false.
	 */
	public boolean isWpOrderType() {
		return "2".equals(order_type) || "5".equals(order_type);
	}

    /**
     * True only for order_type "7".
     */
    public boolean isIndianaOrderType() {
        return "7".equals(order_type) ;
    }
	
	/**
	 * Only "true" in any case counts; null gives false.
	 */
	public boolean isOrderHasTax() {
		return "true".equalsIgnoreCase(order_has_tax);
	}

    /**
     * Example: "7" gives 7; "7.5", "" or null throws inside parseInt and ends as 0.
     */
    public int getOrderRightsTimeInt(){
        int receiver=0;

        try {
            receiver=Integer.parseInt(order_rights_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return receiver;
    }
    /**
     * Same parsing and 0 fallback as getOrderRightsTimeInt, applied to identityCardInfo.
     */
    public int getIdentityCardInfoInt(){
        int receiver=0;

        try {
            receiver=Integer.parseInt(identityCardInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return receiver;
    }

    public String getGlobal_pay() {
        return global_pay;
    }

    public void setGlobal_pay(String global_pay) {
        this.global_pay = global_pay;
    }
}
