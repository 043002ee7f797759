/*
 * Screen that supplies its layout resource through getLayoutResID and has a static helper to
 * launch it from any Context; initUI sets nothing up.
 */
package com.wellatra.seltelor.home;

import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;

public class MessageActivity extends BaseActivity {
	@Override
	protected int getLayoutResID() {
		return R.layout.activity_message;
	}

	
	public static void startActivity(Context context){
		Intent in = new Intent(context, MessageActivity.class);
		context.startActivity(in);
	}

	@Override
	public void initUI() {
		
	}
	
	
}
