/*
 * Opens the personal info screen for the shop id carried by a personal card message when the card
 * is tapped, passing null as the last argument.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.easemob.group.PersonalInfoActivity;
import com.wellatra.seltelor.entities.EaseMessageObject;

class EaseChatPersonalCardClickListener implements View.OnClickListener {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;

	EaseChatPersonalCardClickListener(EaseChatAdapter adapter, EaseMessageObject obj) {
		this.adapter = adapter;
		this.obj = obj;
	}

	@Override
	public void onClick(View v) {
		PersonalInfoActivity.startActivity(adapter.context, obj.getPersonalShopId(), null);
	}
}
