package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.EaseMessageObject;

class EaseChatTextLongClickListener implements View.OnLongClickListener {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;

	EaseChatTextLongClickListener(EaseChatAdapter adapter, EaseMessageObject obj) {
		this.adapter = adapter;
		this.obj = obj;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.showTxtFunctionDialog(obj);
		// Returning true consumes the long press.
		return true;
	}
}
