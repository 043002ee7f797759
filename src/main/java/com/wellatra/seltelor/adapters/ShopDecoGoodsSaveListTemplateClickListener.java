/*
 * On click, requests that the adapter's fragment save the goods-list template identified by this
 * template's image_sn. Only a ShopDecorationV1_2Fragment receives the request; with any other
 * fragment the click is ignored.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.shopmamager.ShopDecorationV1_2Fragment;

class ShopDecoGoodsSaveListTemplateClickListener implements View.OnClickListener {
	final ShopDecoGoodsListPagerAdapter adapter;
	final ShopDecorationTemplate        template;

	ShopDecoGoodsSaveListTemplateClickListener(ShopDecoGoodsListPagerAdapter adapter, ShopDecorationTemplate template) {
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
