/*
 * Inherits everything from ShowTopLayoutUpdateListener: animated values become the top margin.
 */
package com.wellatra.indiana.ordermanager.base;

class HideTopLayoutUpdateListener extends ShowTopLayoutUpdateListener {

	HideTopLayoutUpdateListener(AbstractSearchResultActivity activity) {
		super(activity);
	}
}
