package com.wellatra.seltelor.adapters;

import android.widget.TextView;

class hg {
	final NounAdapter adapter;
	TextView a;
	TextView b;

	hg(NounAdapter adapter) {
		this.adapter = adapter;
	}
}
