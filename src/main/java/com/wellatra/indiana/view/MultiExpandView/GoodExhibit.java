package com.wellatra.indiana.view.MultiExpandView;

import com.melnerix.library.net.bean.model.base.BaseObject;

/**
 * A display mode of the search result list, with its icon.
 */
public class GoodExhibit extends BaseObject {
	/**
	 * There are no setters here, so these stay null unless filled from outside this class.
	 */
	private String exhibit;
	private String iconUrl;

	public String getExhibit() {
		return exhibit;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
