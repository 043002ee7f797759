/*
 * On click, asks the adapter's fragment to save the shop nav template identified by the template's
 * image_sn. Nothing happens unless the fragment is a ShopDecorationV1_2Fragment.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.shopmamager.ShopDecorationV1_2Fragment;

class ShopNavTemplateClickListener implements View.OnClickListener {
	final ShopNavPagerAdapter    adapter;
	final ShopDecorationTemplate template;

	ShopNavTemplateClickListener(ShopNavPagerAdapter adapter, ShopDecorationTemplate template) {
		this.adapter = adapter;
		this.template = template;
	}

	@Override
	public void onClick(View view) {
		if (adapter.fragment instanceof ShopDecorationV1_2Fragment) {
			((ShopDecorationV1_2Fragment) adapter.fragment).requestSaveShopNavTemplate(template.getImage_sn());
		}
	}
}
