/*
 * Switches the result fragment when a different slide-guide tab is picked and remembers that
 * position on the activity.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.view.SlideGuideMenu;

class SearchResultSlideGuideClickListener implements SlideGuideMenu.SlideGuideClick {
	final SearchResultActivity activity;

	SearchResultSlideGuideClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideGuideClick(int position) {
		if (activity.currSlideMenuPosition != position) {
			// Positions past the label count are dropped entirely, so currSlideMenuPosition keeps
			// its old value. For example, with 4 labels, position 4 is ignored.
			if(position < FoundRestUsage.LABELS_SHOP.length) {
				activity.currSlideMenuPosition = position;
				activity.switchFragment(position);
				activity.isOnSlideGuideOrOnMenuSelectedClick = false;
			}
		}
	}
}
