/*
 * On click, asks the adapter's fragment to save the goods-list template identified by this
 * template's image_sn. When the fragment is not a ShopDecorationV1_2Fragment, the click does
 * nothing.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.shopmamager.ShopDecorationV1_2Fragment;

class ShopDecoGoodsSaveListClickListener implements View.OnClickListener {
	final ShopDecoGoodsListPagerAdapter adapter;
	final ShopDecorationTemplate        template;

	ShopDecoGoodsSaveListClickListener(ShopDecoGoodsListPagerAdapter adapter, ShopDecorationTemplate template) {
		this.adapter = adapter;
		this.template = template;
	}

	@Override
	public void onClick(View view) {
		if (adapter.fragment instanceof ShopDecorationV1_2Fragment) {
			((ShopDecorationV1_2Fragment) adapter.fragment).requestSaveGoodsListTemplate(template.getImage_sn());
		}
	}
}
