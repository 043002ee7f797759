/*
 * Click handler bound to one tag position; it toggles the checked state of the tag text view at
 * that index. The position must be inside tagTextViews.
 */
package com.wellatra.indiana.view;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
	final ArrowChangeListLayout layout;
	private final int position;

	CategoryClickListener(ArrowChangeListLayout layout, int position) {
		this.layout = layout;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		layout.tagTextViews[position].setChecked(!layout.tagTextViews[position].isChecked());
	}
}
