/*
 * Response holder with two XpictureInfo lists, lastAnnouncementList and latestAnnouncementList,
 * each with its own getter and setter. The fields have package access, so classes in this package
 * can read them directly.
 */
package com.melnerix.library.net.bean.model;

import java.util.List;

public class LastPublishReponse {
	List<XpictureInfo> lastAnnouncementList;
	List<XpictureInfo> latestAnnouncementList;

	public List<XpictureInfo> getLastAnnouncementList() {
		return lastAnnouncementList;
	}

	public void setLastAnnouncementList(List<XpictureInfo> lastAnnouncementList) {
		this.lastAnnouncementList = lastAnnouncementList;
	}

	public void setLatestAnnouncementList(
			List<XpictureInfo> latestAnnouncementList) {
		this.latestAnnouncementList = latestAnnouncementList;
	}

	public List<XpictureInfo> getLatestAnnouncementList() {
		return latestAnnouncementList;
	}
}
