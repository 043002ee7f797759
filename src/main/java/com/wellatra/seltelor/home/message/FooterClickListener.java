package com.wellatra.seltelor.home.message;

import android.view.View;

import com.wellatra.seltelor.easemob.group.FriendSearchActivity;

/**
 * 搜一搜: looks the text up among shop owners to add as friends.
 */
class FooterClickListener implements View.OnClickListener {

	final MessageSearchActivity activity;

	FooterClickListener(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FriendSearchActivity.startActivity(activity);
	}
}
