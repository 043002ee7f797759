package com.wellatra.seltelor.adapters;

import android.widget.TextView;

class NounViewHolder {
	final NounAdapter adapter;
	TextView a;
	TextView b;

	NounViewHolder(NounAdapter adapter) {
		this.adapter = adapter;
	}
}
