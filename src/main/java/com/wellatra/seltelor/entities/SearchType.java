/*
 * Describes one search category with its display name, optional icon resource, hint text, type
 * code and default-search-word flag. It also links the tab configuration and sort-configuration
 * request used for that category. The setters for these links and for the flag return this so a
 * definition can be built in one chained expression.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.view.search.SearchTabConfig;

/**
 * 搜索配置信息
 */
public class SearchType extends BaseRequest {
	private int iconResId;
	private int type;
	private String typeName;
	private String hitTxt;
	private boolean isDefaultSearchWord;

	private SearchTabConfig searchTabConfig;
	private SearchSortConfigParam searchSortConfigParam;

	public SearchType() {

	}

	/**
	 * Sets everything except the default-search-word flag and the two configuration links, which
	 * stay false and null.
	 */
	public SearchType(String typeName, int iconResId, int type, String hitTxt) {
		this.typeName = typeName;
		this.iconResId = iconResId;
		this.type = type;
		this.hitTxt = hitTxt;
	}

	/**
	 * Same as above without an icon, so iconResId stays 0.
	 */
	public SearchType(String typeName, int type, String hitTxt) {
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

	public SearchType setSearchSortConfigParam(
			SearchSortConfigParam searchSortConfigParam) {
		this.searchSortConfigParam = searchSortConfigParam;
		return this;
	}

	public boolean isDefaultSearchWord() {
		return isDefaultSearchWord;
	}

	public SearchType setDefaultSearchWord(boolean isDefaultSearchWord) {
		this.isDefaultSearchWord = isDefaultSearchWord;
		return this;
	}

	/**
	 * Builds the copy through the no-arg constructor and setters, so only the seven fields listed
	 * here are carried over. The tab and sort configuration objects are shared with the original,
	 * not copied, so changing them through one instance affects the other.
	 */
	@Override
	public SearchType clone() {
		SearchType type = new SearchType();
		type.setType(this.type);
		type.setTypeName(this.typeName);
		type.setHitTxt(this.hitTxt);
		type.setIconResId(this.iconResId);
		type.setDefaultSearchWord(this.isDefaultSearchWord);
		type.setSearchSortConfigParam(this.searchSortConfigParam);
		type.setSearchTabConfig(this.searchTabConfig);
		return type;
	}
}
