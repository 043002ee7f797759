package com.wellatra.seltelor.adapters;

import android.os.SystemClock;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.entities.MessageInfo;

/**
 * Forwards switch changes, debounced with the same nets click history as row clicks.
 */
class SoundSettingSwitchCheckedListener implements SwitchButton.OnCheckedChangeListener {
	final SoundSettingAdapter               adapter;
	final SoundSettingAdapter.TwoViewHolder holder;
	final int                               position;
	final MessageInfo                       info;

	SoundSettingSwitchCheckedListener(SoundSettingAdapter adapter, SoundSettingAdapter.TwoViewHolder holder, int position, MessageInfo info) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onCheckedChanged(SwitchButton view, boolean isChecked) {
		System.arraycopy(adapter.nets, 1, adapter.nets, 0, adapter.nets.length - 1);
		adapter.nets[adapter.nets.length - 1] = SystemClock.uptimeMillis();
		// The oldest of the last n changes lies within 500 ms, so this change is not forwarded.
		if (adapter.nets[0] >= SystemClock.uptimeMillis() - 500) {
			//500毫秒内连续点击时不回调
			// The switch refuses a change from inside this callback, so the toggle is set back to its
			// previous state right after it, with the listener detached so that does not come back here.
			holder.toggle.post(new Runnable() {
				@Override
				public void run() {
					holder.toggle.setOnCheckedChangeListener(null);//防止死循环
					holder.toggle.toggle(false);
					holder.toggle.setOnCheckedChangeListener(SoundSettingSwitchCheckedListener.this);
				}
			});
		} else {
			if (null != adapter.mCheckChange) {
				adapter.mCheckChange.onChangeClick(position, info);
			}
		}
	}
}
