/*
 * Shop attribute with an id, name, URL and a state held as text, plus a boolean view of that
 * state.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ShopAttr extends BaseRequest {

	private String Id;
	private String Name;
	private String Url;
	private String State;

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

	public String getState()
	{
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
	
	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case; null, "1" or "yes" give
	 * false.
	 */
	public boolean getStateBoolean()
	{
		try
		{
			return Boolean.parseBoolean(State);
		}
		catch (Exception e)
		{
			return false;
		}

	}

}
