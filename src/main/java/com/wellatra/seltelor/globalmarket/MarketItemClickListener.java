package com.wellatra.seltelor.globalmarket;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;

/**
 * Maps a list tap to its advertisement, logs it, and handles it.
 */
class MarketItemClickListener implements AdapterView.OnItemClickListener {

	final GlobalMarketManagerActivity marketActivity;

	MarketItemClickListener(GlobalMarketManagerActivity activity) {
		this.marketActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// two header rows precede the list items
		if (position < 2 || marketActivity.list == null) {
			return;
		}
		MarketingAdvertisement advertisementData = marketActivity.list
				.get(position - 2);
		// The list holds two header rows before the items, so position 2 is item 0. Taps on a
		// header row, or before the list has loaded, are ignored.
		IStatistics.getInstance(marketActivity).pageStatisticWithMarketing(
				"globalbuy", "topic",
				"tap", position - 2,
				advertisementData);

		// 点击处理
		Util.procMarketingData(marketActivity, advertisementData);
	}
}
