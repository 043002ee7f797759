package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class gv {
	final MoveHouseSelectGoodsAdapter adapter;
	View a;
	ImageView b;
	ImageView c;
	TextView d;
	TextView e;
	TextView f;

	gv(MoveHouseSelectGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
