/*
 * Switches to the tab whose index is stored as the clicked view's tag, which must be an Integer.
 */
package com.wellatra.seltelor.view;

import android.view.View;

class MdTabClickListener implements View.OnClickListener{
	final IMdNewTabview tabView;

	MdTabClickListener(IMdNewTabview tabView){
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		tabView.tabChange(index);
	}
	
}
