/*
 * Extends BaseEntities with private user_id, yunjie_id and wechat_id strings and no accessors.
 */
package com.wellatra.indiana.entities;

public class GetOrderListObject extends BaseEntities {
	private String user_id ;
	private String yunjie_id ;
    private String wechat_id;
}
