/*
 * Relays a toggled sound-setting row from the adapter to its activity, storing the row's message
 * info as current data before asking the activity to apply the change.
 */
package com.wellatra.seltelor.icenter.settings;

import com.wellatra.seltelor.adapters.SoundSettingAdapter;
import com.wellatra.seltelor.entities.MessageInfo;

class SoundSettingChangeListener implements SoundSettingAdapter.OnMyCheckChangedListener{

	final SoundSettingActivity activity ;
	SoundSettingChangeListener(SoundSettingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onChangeClick(int index, MessageInfo info) {
		// The row index is not used; only the info object is passed on.
		activity.data = info;
		activity.modifyClick(info);
		
	}

}
