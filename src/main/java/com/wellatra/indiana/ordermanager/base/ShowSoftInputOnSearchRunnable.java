/*
 * Same behavior as ShowSoftInputRunnable: focuses the search box, opens keyboard.
 */
package com.wellatra.indiana.ordermanager.base;

class ShowSoftInputOnSearchRunnable extends ShowSoftInputRunnable {

	ShowSoftInputOnSearchRunnable(AbstractSearchResultActivity activity) {
		super(activity);
	}
}
