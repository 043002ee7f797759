/*
 * Returns the tapped product to the calling screen. It maps the list position to an adapter item,
 * puts the item in the result intent under "marketProduct" and closes the screen.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.L;

class SearchSelectGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final SearchSelectGoodsActivity activity;

	SearchSelectGoodsItemClickListener(SearchSelectGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		L.v("position=====asd===============>  " + position);
		// Header rows count in the list position but not in the adapter. With one header, tapped
		// position 3 becomes adapter item 2.
		position = position
				- activity.pullToRefreshListView.getRefreshableView()
						.getHeaderViewsCount();
		L.v("asdasdasddddddddd=======>  " + position);
		MarketProduct marketProduct = activity.selectedProductAdapter
				.getItem(position);
		// A null item leaves the screen open and sets no result.
		if (null != marketProduct) {
			activity.setResult(
					Activity.RESULT_OK,
					new Intent().putExtra("marketProduct",
							marketProduct));

			activity.finish();
		}
	}
}
