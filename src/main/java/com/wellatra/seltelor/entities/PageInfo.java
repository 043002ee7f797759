/*
 * Carries the paging position of a listed result: the current page, page count and page size as
 * ints, with the item total and last_day kept as strings.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseObject;

/**
 * 分页信息
 */
public class PageInfo extends BaseObject {
	private int current;
	private int total_pages;
	/**
	 * Kept as text, unlike the int counters beside it, so callers must parse it before doing
	 * arithmetic.
	 */
	private String total_items;
	private int page_size;
	private String last_day;

	public String getLast_day() {
		return last_day;
	}

	public void setLast_day(String last_day) {
		this.last_day = last_day;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getTotal_pages() {
		return total_pages;
	}

	public void setTotal_pages(int total_pages) {
		this.total_pages = total_pages;
	}

	public String getTotal_items() {
		return total_items;
	}

	public void setTotal_items(String total_items) {
		this.total_items = total_items;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
}
