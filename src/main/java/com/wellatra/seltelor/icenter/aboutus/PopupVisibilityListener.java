package com.wellatra.seltelor.icenter.aboutus;

import android.view.View;

/**
 * PopupClosedListener
 */
class PopupVisibilityListener implements com.c.a.a_2.a_3 {
	
	final FeedbackActivity activity;
	
	PopupVisibilityListener(FeedbackActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(com.c.a.a_2 mVuPopup) {
		activity.popuplayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(com.c.a.a_2 mVuPopup) {
		// Unlike PopupShowListener, b() hides the layout again, so the layout follows the popup's
		// open and close.
		activity.popuplayout.setVisibility(View.GONE);
	}

	@Override
	public void c(com.c.a.a_2 mVuPopup) {}
}
