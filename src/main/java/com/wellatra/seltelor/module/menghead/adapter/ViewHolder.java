/*
 * Caches the title, subtitle, icon and divider views of one list row, found by id once so that a
 * recycled row skips the lookups.
 */
package com.wellatra.seltelor.module.menghead.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;

class ViewHolder {
	TextView titleView;
	TextView subtitleView;
	ImageView iconView;
	View dividerView;

	ViewHolder(View view) {
		titleView = (TextView) view.findViewById(R.id.tv_title);
		subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
		iconView = (ImageView) view.findViewById(R.id.iv_icon);
		dividerView = view.findViewById(R.id.dividerView);
	}
}
