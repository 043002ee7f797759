package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.common.ImageViewerActivity;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.utils.Util;

class EaseChatImageClickListener implements View.OnClickListener {
	final EaseChatAdapter adapter;
	final EaseMessageObject obj;

	EaseChatImageClickListener(EaseChatAdapter adapter, EaseMessageObject obj) {
		this.adapter = adapter;
		this.obj = obj;
	}

	@Override
	public void onClick(View v) {
		// An image without a remote URL is opened from its local URI instead.
		if (Util.isEmpty(obj.getImage_url())) {
			ImageViewerActivity.startAvtivityNoTitleBarByLocal(adapter.context, obj.getImage_uri());
		} else {
			ImageViewerActivity.startAvtivityNoTitleBarByUrl(adapter.context, obj.getImage_url());
		}
	}
}
