/*
 * A common base for conversation list adapters that adds only a conversation type constant to
 * CustomBaseAdapter.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;

import com.wellatra.seltelor.base.CustomBaseAdapter;

/**
 * 会话列表适配器基类
 */
public abstract class MessageBaseAdapter<T> extends CustomBaseAdapter<T> {

	/**
	 * 会话类型
	 */
	public interface ConversationType {
		/** 客服的进行中会话 */
		int CONVERSATION_TYPE_ACTIVE_SESSION = 1;
	}

	public MessageBaseAdapter(Activity context) {
		super(context);
	}
}
