/*
 * Inherits everything from ShowTopLayoutAnimatorListener; it clears isAniming at animation end.
 */
package com.wellatra.indiana.ordermanager.base;

class HideTopLayoutAnimatorListener extends ShowTopLayoutAnimatorListener {

	HideTopLayoutAnimatorListener(AbstractSearchResultActivity activity) {
		super(activity);
	}
}
