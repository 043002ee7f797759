package com.melnerix.library.net.bean.model;

/**
 * Inherits every list from ListPageResponse and adds a single action item plus a view type.
 */
public class IndianaBean extends ListPageResponse {

	private ActionItem actionItem;
	/**
	 * Primitive int, so it reads 0 when never set.
	 */
	private int viewType;
	/**
	 * @param actionItem
	 *            the actionItem to set
	 */
	public void setActionItem(ActionItem actionItem) {
		this.actionItem = actionItem;
	}
	/**
	 * @return the actionItem
	 */
	public ActionItem getActionItem() {
		return actionItem;
	}
	/**
	 * @param viewType the viewType to set
	 */
	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
	/**
	 * @return the viewType
	 */
	public int getViewType() {
		return viewType;
	}
}
