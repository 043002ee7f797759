/*
 * Click handler that passes the clicked view on to the layout's changeArrow.
 */
package com.wellatra.indiana.view;

import android.view.View;

final class ArrowClickListener implements View.OnClickListener {
	final ArrowChangeListLayout layout;

	ArrowClickListener(ArrowChangeListLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.changeArrow(v);
	}
}
