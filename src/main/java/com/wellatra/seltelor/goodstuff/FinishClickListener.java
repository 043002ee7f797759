/*
 * Click handler that closes the held detail activity by calling its finish, which also reports
 * price positions.
 */
package com.wellatra.seltelor.goodstuff;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MultiImageDetailActivity activity;

	FinishClickListener(MultiImageDetailActivity multiImageDetailActivity) {
		activity = multiImageDetailActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
