/*
 * Finishes the category activity when the title bar back button, which initTitlebar wires to it,
 * is tapped.
 */
package com.wellatra.seltelor.globalmarket;

import android.view.View;

class CategoryBackClickListener implements View.OnClickListener {

	final GlobalBuyCategoryActivity categoryActivity;

	CategoryBackClickListener(GlobalBuyCategoryActivity activity) {
		this.categoryActivity = activity;
	}

	@Override
	public void onClick(View v) {
		categoryActivity.finish();
	}
}
