/*
 * Starts the authentication check under the "AddGoods" key when add goods is tapped. The execute
 * method of AddSelfRunAuthCallback opens the add screen.
 */
package com.wellatra.seltelor.market;

import android.view.View;

import com.wellatra.seltelor.icenter.CheckAuthStateTool;

class SearchResultAddGoodsClickListener implements View.OnClickListener {
	final SearchResultFragment fragment;

	SearchResultAddGoodsClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		//检查认证状态
		CheckAuthStateTool.startCheck(fragment.getActivity(), new AddSelfRunAuthCallback(this), "AddGoods");
	}
}
