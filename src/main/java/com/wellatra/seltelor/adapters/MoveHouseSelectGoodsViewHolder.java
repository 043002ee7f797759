/*
 * Caches the views of one selectable goods row (icon, selection mark, title, price and volume) for
 * its adapter.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MoveHouseSelectGoodsViewHolder {
	final MoveHouseSelectGoodsAdapter adapter;
	View itemLayout;
	ImageView goodsIconView;
	ImageView selectIconView;
	TextView titleView;
	TextView priceView;
	TextView volumeView;

	MoveHouseSelectGoodsViewHolder(MoveHouseSelectGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
