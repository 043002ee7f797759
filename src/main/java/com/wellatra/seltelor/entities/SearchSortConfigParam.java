/*
 * Request parameters for loading a search page's sort and filter column configuration: a scenario
 * plus, for goods, the kind of listing.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

/**
 * 搜索页的筛选列配置数据
 */
public class SearchSortConfigParam extends BaseRequest{

	//场景
	private String scenarios;
	
	//如果是商品， 1：现货 2：供货
	private String exhibitList = "1";
	
	/**
	 * exhibitList keeps its default "1" here and in the one-argument constructor; only the
	 * two-argument form replaces it.
	 */
	public SearchSortConfigParam() {
	}
	
	public SearchSortConfigParam(String scenarios) {
		super();
		this.scenarios = scenarios;
	}

	public SearchSortConfigParam(String scenarios, String exhibitList) {
		super();
		this.scenarios = scenarios;
		this.exhibitList = exhibitList;
	}

	public String getScenarios() {
		return scenarios;
	}

	public void setScenarios(String scenarios) {
		this.scenarios = scenarios;
	}

	public String getExhibitList() {
		return exhibitList;
	}

	public void setExhibitList(String exhibitList) {
		this.exhibitList = exhibitList;
	}
}
