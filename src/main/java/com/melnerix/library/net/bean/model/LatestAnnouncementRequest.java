/*
 * Paging request tagged with BeanName "getLatestAnnouncementPage"; unlike the other requests, it
 * extends no base class. page starts at 1 and pageCount at 20 unless they are changed.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;

@BeanName("getLatestAnnouncementPage")
public class LatestAnnouncementRequest {
	private String timestamp;
	private int page = 1;
	private int pageCount = 20;
	private String lastVersion;
	private String oldVersion;

	public LatestAnnouncementRequest() {

	}

	/**
	 * Sets lastVersion and sets page to 1 again; pageCount stays at its default of 20.
	 */
	public LatestAnnouncementRequest(String lastVersion) {
		this.lastVersion = lastVersion;
		this.page = 1;
	}

	/**
	 * Sets oldVersion and page. For example, new LatestAnnouncementRequest(v, 3) yields page 3,
	 * pageCount 20 and a null lastVersion.
	 */
	public LatestAnnouncementRequest(String oldVersion, int page) {
		this.oldVersion = oldVersion;
		this.page = page;
	}

	public String getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}
}
