/*
 * Opens the goods behind a goods message when it is tapped, handing the bound message to the chat
 * adapter's gotoGoodsDetailOrWeb.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.EaseMessageObject;

class EaseChatGoodsClickListener implements View.OnClickListener {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;

	EaseChatGoodsClickListener(EaseChatAdapter adapter, EaseMessageObject obj) {
		this.adapter = adapter;
		this.obj = obj;
	}

	@Override
	public void onClick(View v) {
		adapter.gotoGoodsDetailOrWeb(obj);
	}
}
