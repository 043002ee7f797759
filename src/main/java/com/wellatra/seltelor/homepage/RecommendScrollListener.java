package com.wellatra.seltelor.homepage;

import com.wellatra.seltelor.view.HorizontalListView.HorizontalListView;

/**
 * Loads the next page of recommended goods once the row is scrolled to its end.
 */
class RecommendScrollListener implements HorizontalListView.OnScrollListener {

	final PersonalHomeActivity activity;

	RecommendScrollListener(PersonalHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int currentX, int maxX) {
		// Loads only at the row's end and only while no request is flagged, so repeated end-of-row
		// events do not start a second load.
		if (currentX >= maxX && !activity.isRequestRecommendGoods) {
			activity.requestRecommendGoods();
		}
	}
}
