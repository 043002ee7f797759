/*
 * Runs when the tab popup closes. It marks no tab as open by setting curOpenIndex to -1 and hides
 * every list cell after the first; the first cell's visibility is left as it was.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final TabTitleClickListener tabTitleClickListener;
	
	PopupDismissListener(TabTitleClickListener tabTitleClickListener){
		this.tabTitleClickListener = tabTitleClickListener;
	}
	
	@Override
	public void onDismiss() {
		
		tabTitleClickListener.tabView.curOpenIndex = -1;
    	for(int i=1;i<tabTitleClickListener.tabView.viewList.size();i++){
    		tabTitleClickListener.tabView.viewList.get(i).setVisibility(View.GONE);
    	}
		
	}

}
