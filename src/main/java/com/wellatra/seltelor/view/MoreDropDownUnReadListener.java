/*
 * Passes unread-message notifications to the more menu popup, which shows a new-message tip for
 * the given kind. The count is ignored, and nothing happens before the popup exists.
 */
package com.wellatra.seltelor.view;

import com.wellatra.seltelor.home.receiver.UnReadMsgCountReceiver;

class MoreDropDownUnReadListener implements UnReadMsgCountReceiver.OnUnReadMsgCountListener {
	final MoreDropDownView dropDownView;
	
	MoreDropDownUnReadListener(MoreDropDownView dropDownView){
		this.dropDownView = dropDownView;
	}

	@Override
	public void onUnReadMsgCountListener(int count,String kind) {
		if (dropDownView.moreMenuListPopWindow != null) {
	        dropDownView.moreMenuListPopWindow.showNewMsgTip(kind);
        }
	}

	
}
