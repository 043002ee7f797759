package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.entities.EaseMessageObject;

class EaseChatVoiceClickListener implements View.OnClickListener {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;

	EaseChatVoiceClickListener(EaseChatAdapter adapter, EaseMessageObject obj) {
		this.adapter = adapter;
		this.obj = obj;
	}

	/**
	 * The adapter's context is cast to SingleChatActivity, so this listener works only in rows
	 * shown inside that activity.
	 */
	@Override
	public void onClick(View v) {
		((SingleChatActivity) adapter.context).playVoiceDelayRunnable(obj);
	}
}
