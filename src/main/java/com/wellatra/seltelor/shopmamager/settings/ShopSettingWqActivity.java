/*
 * Shows the escrow-trading description. The top bar gets a back arrow and title, and link_tk shows
 * a sentence followed by blue underlined terms text built from HTML. A tap anywhere on link_tk
 * opens LocalHtmlActivity with argument 12, and the top-left button finishes the screen.
 */
package com.wellatra.seltelor.shopmamager.settings;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.webview.LocalHtmlActivity;

public class ShopSettingWqActivity extends BaseActivity{
	
	private TextView link_tk;
	
	public static void startActivity(Activity context){
		context.startActivity(new Intent(context, ShopSettingWqActivity.class));
	}
	
	@Override
	public int getLayoutResID() {
		return R.layout.shopsetting_wq_layout;
	}

	@Override
	public void initUI() {
		link_tk=(TextView) findViewById(R.id.link_tk);
		topTitle=(TextView) findViewById(R.id.common_toplayout_title);
		topLeft=(TextView) findViewById(R.id.common_toplayout_left);
		topLeft.setOnClickListener(this);
		link_tk.setOnClickListener(this);
		showTopLeftArrow();
		topTitle.setText(getString(R.string.danbaojiaoyi));
		// The u and font tags supply the look; opening the terms is done by the click listener set
		// on the whole view.
		link_tk.setText(Html.fromHtml("*担保交易，让您的买家购物更有保障！"+
				"<a>"+
				"<u><hr><font color='blue'>" +
						"担保交易服务条款"+
				"</font></hr></u>"+
				"</a>"
				));
		link_tk.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.common_toplayout_left:
			finish();
			break;
		case R.id.link_tk:
			link_tk();
			break;
		default:
			break;
		}
	}

	private void link_tk() {
		LocalHtmlActivity.startLocalHtmlActivity(this, 12);
	}
}
