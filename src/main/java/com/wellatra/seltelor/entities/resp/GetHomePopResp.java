package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.BaseEntities;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;

/**
 * 	首页图标实体响应
 */
public class GetHomePopResp extends BaseEntities {
	/**
	 * Both images start as null.
	 */
	private MaterialInfo logo = null;
	private MaterialInfo main = null;
	/**
	 * @return the logo
	 */
	public MaterialInfo getLogo() {
		return logo;
	}
	/**
	 * @param logo the logo to set
	 */
	public void setLogo(MaterialInfo logo) {
		this.logo = logo;
	}
	/**
	 * @return the main
	 */
	public MaterialInfo getMain() {
		return main;
	}
	/**
	 * @param main the main to set
	 */
	public void setMain(MaterialInfo main) {
		this.main = main;
	}
	
	

}
