package com.wellatra.seltelor.icenter.aboutus;

import android.view.View;

/**
 * PopupOpenListener
 */
class PopupShowListener implements com.c.a.a_2.a_3 {
	
	final FeedbackActivity activity;
	
	PopupShowListener(FeedbackActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(com.c.a.a_2 mVuPopup) {
		// Only a() reacts and shows the popup layout. Nothing here ever hides it again.
		activity.popuplayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(com.c.a.a_2 mVuPopup) {}

	@Override
	public void c(com.c.a.a_2 mVuPopup) {}
}
