/*
 * Forwards taps on the back-to-top button to SearchResultFragment.backTopClick, which holds the
 * behaviour.
 */
package com.wellatra.seltelor.market;

import android.view.View;

class SearchResultBackTopClickListener implements View.OnClickListener {
	final SearchResultFragment fragment;

	SearchResultBackTopClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.backTopClick();
	}
}
