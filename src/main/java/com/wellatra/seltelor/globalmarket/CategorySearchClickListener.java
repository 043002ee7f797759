/*
 * Opens the global search result screen from the category activity when the title bar's right
 * button, which carries the search icon, is tapped.
 */
package com.wellatra.seltelor.globalmarket;

import android.view.View;

import com.wellatra.seltelor.module.search.GlobalSearchResultActivity;

class CategorySearchClickListener implements View.OnClickListener {

	final GlobalBuyCategoryActivity categoryActivity;

	CategorySearchClickListener(GlobalBuyCategoryActivity activity) {
		this.categoryActivity = activity;
	}

	@Override
	public void onClick(View v) {
        GlobalSearchResultActivity.startActivity(categoryActivity);
	}
}
