/*
 * Opens the screen that matches a tapped goods message in GoodsMessageActivity2's list. A
 * message's segue, when present, is handed to WebViewNativeMethodController and takes priority
 * over its content type. Otherwise the content type picks the screen: goods1 to goods3 open
 * ShopManagerActivity, goods4 returns to the main home page, and goods5 opens GoodsManagerActivity
 * with or without shelves according to the message's shelf status.
 */
package com.wellatra.seltelor.chatting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.GoodsMessageObject;
import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;
import com.wellatra.seltelor.shopmamager.ShopManagerActivity;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

class GoodsMessageActivity2ItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsMessageActivity2 activity;

	GoodsMessageActivity2ItemClickListener(GoodsMessageActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The list index is position minus one, so position 3 reads item 2, and position 0 would
		// give index -1.
		GoodsMessageObject object = activity.list.get(position - 1);
		String goodsType = object.getContent_type();
		// Messages without a content type do nothing, even when they carry a segue.
		if (Util.isEmpty(goodsType)) {
			return;
		}

		if (object.getSegue() != null) {
			WebViewNativeMethodController controller = new WebViewNativeMethodController(activity, null);
			controller.segueAppSpecifiedPage(object.getSegue());
		} else {
			if (goodsType.equals("goods1") || goodsType.equals("goods2") || goodsType.equals("goods3")) {
				Intent intent = new Intent(activity, ShopManagerActivity.class);
				activity.startActivity(intent);
			}
			if (goodsType.equals("goods4")) {
				MdSellerApplication.getApplication().goToMainActivityHomePage();
			}
			if (goodsType.equals("goods5") && goodsType.equals("goods5")) {
				// 在售商品
				if (object.isShelvesStatus()) {// 有货架
					GoodsManagerActivity.startActivity(activity);
				} else {// 无货架
					GoodsManagerActivity.startActivityNoShelves(activity);
				}
			}
		}
	}
}
