/*
 * Describes one search category: a display name, an int type, a hint text and optionally an icon
 * resource id. It also carries a SearchTabConfig for the page UI and a SearchSortConfigParam for
 * sorting. The two config setters return this, so they can be chained after construction.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.view.search.SearchTabConfig;

public class SearchType extends BaseEntities{

	private String typeName;    //类型名称
	private int  iconResId;     //类型图
	private int    type;        //类型

	private String hitTxt;      // hit显示

	/**构造方法**/
	public SearchType(String typeName, int iconResId, int type,String hitTxt) {
		// Sets every field except the two config objects, which stay null until their setters run.
		this.typeName = typeName;
		this.iconResId = iconResId;
		this.type = type;
		this.hitTxt = hitTxt;
	}

	/**
	 * 构造方法
	 * @param typeName  类型名称
	 * @param type      类型
	 * @param hitTxt    hit显示
	 */
	public SearchType(String typeName, int type,String hitTxt) {
		// This constructor leaves iconResId at 0, the int default, so that value means no icon was
		// given.
		this.typeName = typeName;
		this.type = type;
		this.hitTxt = hitTxt;
	}

	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public int getIconResId() {
		return iconResId;
	}
	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	public String getHitTxt() {
		return hitTxt;
	}
	public void setHitTxt(String hitTxt) {
		this.hitTxt = hitTxt;
	}



	/**
	 * 搜索分类：搜索页面使用的UI配置
	 */
	private SearchTabConfig searchTabConfig;

	/***搜索排序配置参数**/
	private SearchSortConfigParam searchSortConfigParam;

	public SearchTabConfig getSearchTabConfig() {
		return searchTabConfig;
	}

	public SearchType setSearchTabConfig(SearchTabConfig searchTabConfig) {
		this.searchTabConfig = searchTabConfig;
		return this;
	}

	public SearchSortConfigParam getSearchSortConfigParam() {
		return searchSortConfigParam;
	}

	public SearchType setSearchSortConfigParam(SearchSortConfigParam searchSortConfigParam) {
		this.searchSortConfigParam = searchSortConfigParam;
		return this;
	}

}
