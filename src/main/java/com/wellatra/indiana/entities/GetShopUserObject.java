/*
 * Extends BaseEntities with private user_id and yunjie_id strings and no accessors.
 */
package com.wellatra.indiana.entities;

public class GetShopUserObject extends BaseEntities {
	private String user_id ;
	private String yunjie_id;
}
