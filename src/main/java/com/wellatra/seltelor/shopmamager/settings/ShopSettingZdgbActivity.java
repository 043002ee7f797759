/*
 * Screen that only shows shopsetting_zdgb_layout, with no behaviour beyond the layout.
 */
package com.wellatra.seltelor.shopmamager.settings;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

public class ShopSettingZdgbActivity extends BaseActivity{
	
	@Override
	public int getLayoutResID() {
		return R.layout.shopsetting_zdgb_layout;
	}

}
