/*
 * Scrolls the fragment's goods grid to the top and then attaches the result adapter again, so the
 * grid shows the data from its first row.
 */
package com.wellatra.seltelor.market;

class SearchResultGridResetTask implements Runnable {
	final SearchResultFragment fragment;

	SearchResultGridResetTask(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.goodsGridView.getRefreshableView().resetToTop();
		fragment.goodsGridView.getRefreshableView()
				.setAdapter(fragment.searchResultGoodsV3Adapter);
	}
}
