package com.wellatra.seltelor.view.MultiExpandView;

import com.seltelor.library.net.bean.model.base.BaseObject;

/**
 * A display mode of the search result list, with its icon.
 */
public class GoodExhibit extends BaseObject {
	/**
	 * Plain holder with no validation. iconUrl is stored as given.
	 */
	private String exhibit;
	private String iconUrl;

	public String getExhibit() {
		return exhibit;
	}

	public void setExhibit(String exhibit) {
		this.exhibit = exhibit;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
