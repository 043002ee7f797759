/*
 * Holds one indiana_periods_id string, readable but not settable here.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

/**
 * Function:订单biz数据实体类
 *
 *
 */
public class OrderBizDetail implements Serializable{

	private String indiana_periods_id;

	public String getIndiana_periods_id() {
		return indiana_periods_id;
	}

}
