package com.wellatra.seltelor.contacts;

import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.SortSiderBar;

/**
 * Jumps the contact list to the letter touched on the side bar.
 */
class SideBarTouchListener implements SortSiderBar.OnTouchingLetterChangedListener {

	final BaseContactsActivity activity;

	SideBarTouchListener(BaseContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// A null or empty letter is ignored; only the first character of longer text is used.
		if (!Util.isEmpty(s)) {
			activity.slidePartnerList(s.charAt(0));
		}
	}
}
