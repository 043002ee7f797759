package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MoveHouseSelectGoodsViewHolder {
	final MoveHouseSelectGoodsAdapter adapter;
	View a;
	ImageView b;
	ImageView c;
	TextView d;
	TextView e;
	TextView f;

	MoveHouseSelectGoodsViewHolder(MoveHouseSelectGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
