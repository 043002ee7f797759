package com.wellatra.seltelor.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.wellatra.seltelor.common.Constants;
import com.wellatra.seltelor.utils.MessageReceiverUtil;
import com.wellatra.seltelor.view.BadgeView;

/**
 * 未读消息数的接收器: shows the count broadcast by MessageReceiverUtil on a badge and tells the
 * listener.
 */
public class UnReadMsgCountReceiver extends BroadcastReceiver {

	private BadgeView badgeView;
	private boolean showCount;
	private OnUnReadMsgCountListener onUnReadMsgCountListener;

	public UnReadMsgCountReceiver(BadgeView badgeView, boolean showCount) {
		this.badgeView = badgeView;
		this.showCount = showCount;
	}

	public static UnReadMsgCountReceiver registerUnReadMsgCountReceiver(Context context, BadgeView badgeView) {
		return registerUnReadMsgCountReceiver(context, Constants.ACTION.ACTION_TABHOST_MESSAGE_UPDATE, badgeView, true);
	}

	public static UnReadMsgCountReceiver registerUnReadMsgCountReceiver(Context context, String action, BadgeView badgeView, boolean showCount) {
		UnReadMsgCountReceiver receiver = new UnReadMsgCountReceiver(badgeView, showCount);
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
		return receiver;
	}

	public static void unRegisterNewMsgReceiver(Context context, UnReadMsgCountReceiver receiver) {
		if (context != null && receiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		}
	}

	public void setOnUnReadMsgCountListener(OnUnReadMsgCountListener onUnReadMsgCountListener) {
		this.onUnReadMsgCountListener = onUnReadMsgCountListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int count = intent.getIntExtra(MessageReceiverUtil.EXTRA_COUNT, 0);
		if (badgeView != null) {
			if (count > 0) {
				if (showCount) {
					badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
				}
				badgeView.show();
			} else {
				badgeView.hide();
			}
		}
		if (onUnReadMsgCountListener != null) {
			onUnReadMsgCountListener.onUnReadMsgCountListener(count, intent.getAction());
		}
	}

	public interface OnUnReadMsgCountListener {
		void onUnReadMsgCountListener(int count, String kind);
	}
}
