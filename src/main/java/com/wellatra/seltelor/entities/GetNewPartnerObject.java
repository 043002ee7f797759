/*
 * Carries string request parameters for a partner data query: a sort order and sort field, a
 * master shop id and an alias shop id, a status filter and a starting apply time. Field names keep
 * their snake_case form, and each getter and setter passes the value straight through; nothing
 * here checks or converts the values.
 */
package com.wellatra.seltelor.entities;

/**
 * 同行数据入参
 */
public class GetNewPartnerObject extends BaseEntities
{
	/**
	 * Both sort parameters are plain strings, and no allowed values are enforced here.
	 */
	private String order_desc;
	private String order_field;
    private String master_shop_id;
    private String alias_shop_id;
    private String status;
    private String apply_time_start;

    public String getOrder_desc() {
		return order_desc;
	}

	public void setOrder_desc(String order_desc) {
		this.order_desc = order_desc;
	}

	public String getOrder_field() {
		return order_field;
	}

	public void setOrder_field(String order_field) {
		this.order_field = order_field;
	}

	public String getMaster_shop_id() {
        return master_shop_id;
    }

    public void setMaster_shop_id(String master_shop_id) {
        this.master_shop_id = master_shop_id;
    }

    public String getAlias_shop_id() {
        return alias_shop_id;
    }

    public void setAlias_shop_id(String alias_shop_id) {
        this.alias_shop_id = alias_shop_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApply_time_start() {
        return apply_time_start;
    }

    public void setApply_time_start(String apply_time_start) {
        this.apply_time_start = apply_time_start;
    }
}
