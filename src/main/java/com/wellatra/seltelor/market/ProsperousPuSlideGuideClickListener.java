/*
 * Swaps the shop list fragment when a different slide-guide tab is tapped, building a new list
 * fragment for that position's shop label.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.view.SlideGuideMenu;

class ProsperousPuSlideGuideClickListener implements SlideGuideMenu.SlideGuideClick {
	final ProsperousPuFragment fragment;

	ProsperousPuSlideGuideClickListener(ProsperousPuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSlideGuideClick(int position) {
		// Tapping the tab that is already selected does nothing.
		if (fragment.selectedIndex != position) {
			// A new fragment is placed only when the position has a label and the fragment's view
			// holds the frame container. Otherwise no swap happens.
			if (position < FoundRestUsage.LABELS_SHOP.length && null != fragment.getView() && null != fragment.getView().findViewById(R.id.proPusFrameLay)) {
				//替换fragment
				fragment.currPuListFragment = ProsperousPuListFragment.newInstance(FoundRestUsage.LABELS_SHOP[position]);
				fragment.replaceFragment(R.id.proPusFrameLay, fragment.currPuListFragment, false, false);
			}

			// The index is stored even when no swap happened, so a later tap on the same position
			// is ignored.
			fragment.selectedIndex = position;
		}
	}
}
