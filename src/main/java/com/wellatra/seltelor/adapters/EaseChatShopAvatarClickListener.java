/*
 * Opens the personal info screen for the shop held by the application instance when the shop
 * avatar in a chat is tapped, reading the shop id at click time.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.easemob.group.PersonalInfoActivity;

class EaseChatShopAvatarClickListener implements View.OnClickListener {
	final EaseChatAdapter adapter;

	EaseChatShopAvatarClickListener(EaseChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		PersonalInfoActivity.startActivity(adapter.context, MdSellerApplication.getInstance().getShop().getShop_id(), null);
	}
}
