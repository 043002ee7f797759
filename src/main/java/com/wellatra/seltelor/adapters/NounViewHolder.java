/*
 * Caches the title and content views of one row for its adapter.
 */
package com.wellatra.seltelor.adapters;

import android.widget.TextView;

class NounViewHolder {
	final NounAdapter adapter;
	TextView titleView;
	TextView contentView;

	NounViewHolder(NounAdapter adapter) {
		this.adapter = adapter;
	}
}
