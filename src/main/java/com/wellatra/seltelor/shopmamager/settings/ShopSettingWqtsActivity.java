/*
 * Static screen that only shows shopsetting_wqts_layout and is opened through startActivity; it
 * adds no views, listeners or requests of its own.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.app.Activity;
import android.content.Intent;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

public class ShopSettingWqtsActivity extends BaseActivity{
	
	public static void startActivity(Activity context){
		context.startActivity(new Intent(context, ShopSettingWqtsActivity.class));
	}
	
	@Override
	public int getLayoutResID() {
		return R.layout.shopsetting_wqts_layout;
	}

}
