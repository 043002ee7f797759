/*
 * Shows or hides the top bar and the back-to-top button when the list's first visible index jumps
 * away from the index stored on the fragment.
 */
package com.wellatra.seltelor.market;

import android.widget.AbsListView;

class SearchResultScrollListener implements AbsListView.OnScrollListener {
	final SearchResultFragment fragment;

	SearchResultScrollListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// A change of one row is ignored and the stored index stays put, so small steps add up.
		// With last at 3, index 4 does nothing, then 5 triggers and stores 5.
		if (Math.abs(firstVisibleItem - fragment.lastFirstVisibleItem) > 1) {
			boolean isMovedUpward = firstVisibleItem > fragment.lastFirstVisibleItem;

			// A larger first index means the list moved toward later items: the activity's top
			// layout hides and back-to-top shows. A smaller index brings the top layout back with
			// its animation.
			if (isMovedUpward) {
				if (fragment.getActivity() instanceof SearchResultActivity)
					((SearchResultActivity) fragment.getActivity()).hiddenTopLayout();
				fragment.showBackTopView();
			} else if (firstVisibleItem < fragment.lastFirstVisibleItem) {
				fragment.showTopLayAnim();
			}
			if (fragment.lastFirstVisibleItem != firstVisibleItem) {
				fragment.lastFirstVisibleItem = firstVisibleItem;
			}
		}
	}
}
