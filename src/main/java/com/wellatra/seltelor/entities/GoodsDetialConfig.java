/*
 * Holds one configurable entry, with its id, name, icon and transfer URLs, description and a text
 * close flag, and isClose converts that flag into a boolean.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class GoodsDetialConfig implements Serializable{
	private String Id;
	private String Name;
	private String IconUrl;
	private String TransferUrl;
	private String Description;
	private String IsClose;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getIconUrl() {
		return IconUrl;
	}
	public void setIconUrl(String iconUrl) {
		IconUrl = iconUrl;
	}
	public String getTransferUrl() {
		return TransferUrl;
	}
	public void setTransferUrl(String transferUrl) {
		TransferUrl = transferUrl;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getIsClose() {
		return IsClose;
	}
	public void setIsClose(String isClose) {
		IsClose = isClose;
	}
	/**
	 * Only the exact lowercase string "true" counts as closed. "True", "1" or null all give false,
	 * and because the call is made on the literal, a null IsClose cannot throw.
	 */
	public boolean isClose(){
		return "true".equals(IsClose);
	}
	
}
