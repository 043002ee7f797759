/*
 * Serializable config item whose id can only be set and whose name and icon url can only be read.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class GoodsDetialConfig implements Serializable{
	private String Id;
	private String Name;
	private String IconUrl;
	public void setId(String id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public String getIconUrl() {
		return IconUrl;
	}
	
}
