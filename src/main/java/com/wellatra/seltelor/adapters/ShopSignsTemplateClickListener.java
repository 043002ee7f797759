/*
 * On click, looks up the facade matching the template's image_sn. It then asks a
 * ShopDecorationV1_2Fragment to save the shop signs template, passing that facade's img_shop URLs
 * and the flags false and true. Any other fragment type ignores the click.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopFacade;
import com.wellatra.seltelor.shopmamager.ShopDecorationV1_2Fragment;

import java.util.List;

class ShopSignsTemplateClickListener implements View.OnClickListener {
	final ShopSignsPagerAdapter  adapter;
	final ShopDecorationTemplate template;

	ShopSignsTemplateClickListener(ShopSignsPagerAdapter adapter, ShopDecorationTemplate template) {
		this.adapter = adapter;
		this.template = template;
	}

	@Override
	public void onClick(View view) {
		if (adapter.fragment instanceof ShopDecorationV1_2Fragment) {
			ShopFacade facade = this.adapter.getFacadeByTemplateId(template.getImage_sn());
			// Stays null when no facade or facade value is found, and is passed on as null.
			List<String> urlList = null;
			if (null != facade && null != facade.getValue()) {
				urlList = facade.getValue().getImg_shop();
			}
			((ShopDecorationV1_2Fragment) adapter.fragment).requestSaveShopSignsTemplate(false, true, template.getImage_sn(), urlList);
		}
	}
}
