package com.wellatra.seltelor.entities.Model.account;

import com.wellatra.seltelor.entities.BaseEntities;

/**
 * 身份证信息
 */
public class IdCardInfo extends BaseEntities {

	/**
	 * Every field starts as null, so a caller must null-check each getter before using it. The
	 * class only holds these three strings and has no checks of its own.
	 */
	private String wid =null; 
	private String idnum = null;
	private String idname = null;
	/**
	 * @return the wid
	 */
	public String getWid() {
		return wid;
	}
	/**
	 * @param wid the wid to set
	 */
	public void setWid(String wid) {
		this.wid = wid;
	}
	/**
	 * @return the idnum
	 */
	public String getIdnum() {
		return idnum;
	}
	/**
	 * @param idnum the idnum to set
	 */
	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}
	/**
	 * @return the idname
	 */
	public String getIdname() {
		return idname;
	}
	/**
	 * @param idname the idname to set
	 */
	public void setIdname(String idname) {
		this.idname = idname;
	}
	
	
	
}
