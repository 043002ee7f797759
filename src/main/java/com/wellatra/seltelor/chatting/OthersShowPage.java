/*
 * Opens pages of other modules from a chat message: a product screen built from the message's
 * product fields, or an order detail screen by order id. Every method is static and only starts
 * the target screen with the given context.
 */
package com.wellatra.seltelor.chatting;

import android.content.Context;

import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.market.ProductOperateActivity;
import com.wellatra.seltelor.ordermanager.OrderInfoDetailActivity;

/**
 * 从消息打开其他模块的页面: 商品管理, 订单详情
 */
public class OthersShowPage {

	/**
	 * 打开店铺自己的商品(按商品id加载详情)
	 */
	public static void showGoodsDetailsPage(Context context, String productId, String productName, String price, String imgUrl) {
		MarketProduct product = new MarketProduct();
		product.setWk_itemid(productId);
		product.setTitle(productName);
		product.setPrice(price);
		product.setIndex_image(imgUrl);
		ProductOperateActivity.startActivity(context, product);
	}

	public static void showGoodsDetailsPage(Context context, String productId, String productName, String createTime) {
		// Price and image are passed as null, so the product handed to the screen carries only its
		// id and title.
		showGoodsDetailsPage(context, productId, productName, null, null);
	}

	public static void showGoodsOrderPageNew(Context context, String orderId) {
		OrderInfoDetailActivity.startActivity(context, orderId);
	}
}
