/*
 * Forwards each click to the layout's changeArrow and passes the clicked view along unchanged.
 */
package com.wellatra.seltelor.view;

import android.view.View;

class ArrowChangeClickListener implements View.OnClickListener{
	final ArrowChangeListLayout layout;

	ArrowChangeClickListener(ArrowChangeListLayout layout){
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.changeArrow(v);
	}
	
}
