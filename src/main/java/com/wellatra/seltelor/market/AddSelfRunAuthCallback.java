/*
 * Runs once the authentication check started by SearchResultAddGoodsClickListener calls back, and
 * opens the add-self-run screen from the fragment's activity.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;

class AddSelfRunAuthCallback implements CheckAuthStateTool.CheckAuthCallback {
	final SearchResultAddGoodsClickListener clickListener;

	AddSelfRunAuthCallback(SearchResultAddGoodsClickListener clickListener) {
		this.clickListener = clickListener;
	}
	@Override
	public void execute(String resultKey, String resultValue, String dataJson) {
		// None of the three result arguments is read, so the screen opens on every call to
		// execute.
		AddSelfRunActivity.startAddActivity(clickListener.fragment.getActivity());
	}
}
