/*
 * Carries nine String values about goods, shop, level, order and where a request comes from, with
 * a getter and setter for each. It extends BaseRequest and does no checks, so any field left unset
 * stays null.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetAppraiseListObject extends BaseRequest {
	private String goods_id;
	private String indiana_periods_id;
    /**
     * Flags such as is_wp and is_now are Strings, so this class does not fix which values they
     * accept.
     */
    private String is_wp;
    private String level;
    private String sell_shop_id;
    // 是否现货商品
    private String is_now;
	// 订单状态
	private String OrderType;
    // 标记来自什么位置
    private String from_where;
    // 订单编号
    private String order_no;

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

    public String getIs_wp() {
        return is_wp;
    }

    public void setIs_wp(String is_wp) {
        this.is_wp = is_wp;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSell_shop_id() {
        return sell_shop_id;
    }

    public void setSell_shop_id(String sell_shop_id) {
        this.sell_shop_id = sell_shop_id;
    }

    public String getFrom_where() {
        return from_where;
    }

    public void setFrom_where(String from_where) {
        this.from_where = from_where;
    }

	public String getIs_now() {
		return is_now;
	}

	public void setIs_now(String is_now) {
		this.is_now = is_now;
	}

	public String getOrderType() {
		return OrderType;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public String getIndiana_periods_id() {
		return indiana_periods_id;
	}

	public void setIndiana_periods_id(String indiana_periods_id) {
		this.indiana_periods_id = indiana_periods_id;
	}
}
