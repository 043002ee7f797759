/*
 * Throttles clicks with the adapter's nets array of click times. Each click shifts the array left
 * and appends the current uptime, and the change callback fires only when the oldest kept time is
 * more than 500 ms old.
 */
package com.wellatra.seltelor.adapters;

import android.os.SystemClock;
import android.view.View;

import com.wellatra.seltelor.entities.MessageInfo;

class SoundSettingItemClickListener implements View.OnClickListener {
	final SoundSettingAdapter adapter;
	final int                 position;
	final MessageInfo         info;

	SoundSettingItemClickListener(SoundSettingAdapter adapter, int position, MessageInfo info) {
		this.adapter = adapter;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		System.arraycopy(adapter.nets, 1, adapter.nets, 0, adapter.nets.length - 1);
		adapter.nets[adapter.nets.length - 1] = SystemClock.uptimeMillis();
		// With two slots, a click 300 ms after the previous one skips the callback.
		if (adapter.nets[0] < SystemClock.uptimeMillis() - 500 && null != adapter.mCheckChange) {
			adapter.mCheckChange.onChangeClick(position, info);
		}
	}
}
