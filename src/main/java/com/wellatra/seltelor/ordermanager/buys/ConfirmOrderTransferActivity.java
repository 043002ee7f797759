/*
 * Turns either a cart selection or a single buy-now item into a split-order preview and hands it
 * to ConfirmOrderActivity. Input arrives as intent extras (shop list plus flag), or from `segue`
 * goods data, which iniSegueData converts into a one-shop, one-product list that replaces the
 * extras. After validation, requestRiskInfo shows a non-cancelable dialog. refreshUI stores the
 * ID-card info from the RISK_INFO reply, then builds the cart-order request. The CART_ORDERS reply
 * is merged with cartShopList, flattened and forwarded, and the activity then finishes.
 * cartShopList, cartShopOrdersClearList and isFromCart are shared state read and rewritten across
 * these steps.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CartSelectedSku;
import com.wellatra.seltelor.entities.CartShop;
import com.wellatra.seltelor.entities.CartShopGoods;
import com.wellatra.seltelor.entities.CartShopOrder;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.account.IdCardInfo;
import com.wellatra.seltelor.entities.SetupCenterOrder;
import com.wellatra.seltelor.httpclient.CartRestUsage;
import com.wellatra.seltelor.interfaces.CommonDialogBtnClickLintener;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderTransferActivity extends BaseActivity {
	/**
	 * Task ids tell the two replies apart in refreshUI; the risk reply always comes first because
	 * it triggers the cart-order request.
	 */
	private final int CART_ORDERS_TASK_ID = 1001;
	private final int RISK_INFO_TASK_ID = 1002;
	private static final String EXTRA_IS_FROM_CART_KEY = "isFromCart";//区分从购物车跳转和立即购买
	private static final String EXTRA_CART_SHOP_LIST_KEY = "cartShopList";
	private static final String TOPIC_YYYUANGOU = "yiyuangou"; //夺宝活动专题商品标志
	
	/**
	 * Forwarded to ConfirmOrderActivity. It can be forced true later by the topic constant, by
	 * segue data, or by overseas goods in the reply.
	 */
	protected boolean isFromCart = false;
	protected List<CartShop> cartShopList;
	private ArrayList<SetupCenterOrder> cartShopOrdersClearList;
	private IdCardInfo idCardInfo;
	
	/**
	 * The list is cast to ArrayList so it can go in as a Serializable extra, so callers must pass
	 * an ArrayList or the cast throws ClassCastException.
	 */
	public static void startActivityFromCart(Context context,List<CartShop> cartShopList) {
		Intent intent = new Intent(context,ConfirmOrderTransferActivity.class);
		intent.putExtra(EXTRA_IS_FROM_CART_KEY, true);
		intent.putExtra(EXTRA_CART_SHOP_LIST_KEY, (ArrayList<CartShop>) cartShopList);
		context.startActivity(intent);
	}
	
	public static void startActivityBuyNow(Context context,String shop_id, String aid,
                                           String good_sku_id, String goods_id, String goods_num, String topic,
                                           String biz_type, String biz_activity_id, String biz_type_2) {
		
		// Missing shop or aid ids become "0" instead of aborting; only the goods fields below are
		// required.
		if(Util.isEmpty(shop_id)) {
			shop_id = "0";
		}
		if(Util.isEmpty(aid)) {
			aid = "0";
		}
		if(Util.isEmpty(good_sku_id) || Util.isEmpty(goods_id) || Util.isEmpty(goods_num)) {
			ToastUtil.showCenterForBusiness(context, "数据参数不全");
		} else {
			
			// A count that does not parse stays 0. So "abc", "0" and "-2" all show the quantity
			// toast and start nothing.
			int num = 0;
			try {
				num = Integer.parseInt(goods_num);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(num <= 0) {
				ToastUtil.showCenterForBusiness(context, "请选择数量");
				return;
			}
			
			
			// Wraps the single item as one CartShop holding one MarketProduct whose selected SKU
			// carries the ids, so it follows the same request path as a cart selection.
			// biz_item_id is left null on this path.
			List<CartShop> cartShopList = new ArrayList<CartShop>();
			CartShop sellerShop = new CartShop();
			sellerShop.setShop_id(shop_id);
			sellerShop.setAid(aid);
			sellerShop.setTopic(topic);
			List<MarketProduct> products = new ArrayList<MarketProduct>();
			MarketProduct product = new MarketProduct();
			CartSelectedSku skus = new CartSelectedSku();
			skus.setGoods_id(goods_id);
			skus.setGood_sku_id(good_sku_id);
			skus.setGoods_num(goods_num);
			skus.setBiz_type(biz_type);
			skus.setBiz_item_id(null);
			skus.setBiz_activity_id(biz_activity_id);
			product.setSellType(biz_type_2);
			product.setSelect_sku(skus);
			products.add(product);
			sellerShop.setGoods(products);
			cartShopList.add(sellerShop);
			
			// A buy-now launch counts as from-cart only for the topic constant, which enables
			// cart-item back-filling in refreshUI.
			boolean isFromCart = TOPIC_YYYUANGOU.equals(topic);
			
			Intent intent = new Intent(context,ConfirmOrderTransferActivity.class);
			intent.putExtra(EXTRA_IS_FROM_CART_KEY, isFromCart);
			intent.putExtra(EXTRA_CART_SHOP_LIST_KEY, (ArrayList<CartShop>) cartShopList);
			context.startActivity(intent);
		}
	}

	@Override
	public void initUI() {
		// The flag defaults to true when the extra is absent.
		isFromCart = getIntent().getBooleanExtra(EXTRA_IS_FROM_CART_KEY, true);
		cartShopList = (List<CartShop>) getIntent().getSerializableExtra(EXTRA_CART_SHOP_LIST_KEY);
		// iniSegueData may replace cartShopList and isFromCart. When it returns false it has
		// already finished the activity, so nothing else runs.
		if(iniSegueData()) {
			if(cartShopList == null || cartShopList.size() == 0) {
				ToastUtil.showCenter(this, "数据为空");
				ConfirmOrderTransferActivity.this.finish();
			} else {
				requestRiskInfo();
			}
		}
		
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		// A failed risk reply does not stop the flow: idCardInfo stays null and the cart-order
		// request is still sent.
		if(taskId == RISK_INFO_TASK_ID) {
			if(msg.getIsSuccess()) {
				idCardInfo = (IdCardInfo) msg.getObj();
			}
			requestCartOrder();
		} else if(taskId == CART_ORDERS_TASK_ID) {
			// This closes the non-cancelable dialog opened by requestRiskInfo.
			dismissProgressDialog();
			if (msg.getIsSuccess()) {
				cartShopOrdersClearList = (ArrayList<SetupCenterOrder>) msg.getObj();
				if(cartShopOrdersClearList == null || cartShopOrdersClearList.size() == 0) {
					ToastUtil.showCenter(this,"拆单返回数据为空");
				} else {
					// Back-filling runs before the overseas check, so cart item ids are copied
					// only for flows that began as from-cart.
					if(isFromCart) {
						dealV2CartShopOrders();
					}
					if(isHasOutSeaGoods()) {
						isFromCart = true;
					}
					ArrayList<CartShopOrder> resultGoods = new ArrayList<>();
					String place_order_id = null;
					int global_pay = 0;
					// place_order_id and global_pay are overwritten on each pass, so the last
					// entry wins, including entries with empty order lists. With entries A then B,
					// B's values are forwarded. Order lists are appended in reply order.
					for (SetupCenterOrder order : cartShopOrdersClearList) {
						place_order_id = order.getPlace_order_id();
						global_pay = order.getGlobal_pay();
						List<CartShopOrder> orderList = order.getOrder();
						if(orderList == null || orderList.size() == 0){
							continue;
						}
						resultGoods.addAll(orderList);
					}
					ConfirmOrderActivity.startActivity(ConfirmOrderTransferActivity.this,resultGoods,idCardInfo,place_order_id,global_pay,isFromCart);
				}
				// The activity finishes after any successful reply, even when the split result was
				// empty and only a toast was shown.
				ConfirmOrderTransferActivity.this.finish();
			} else {
				// For these two codes the server message is shown in a dialog that ignores both
				// buttons, and the activity is not finished. Every other failure shows a toast and
				// finishes.
				if ("200202".equals(msg.getCode()) || "200204".equals(msg.getCode())) {
					String tips = msg.getMsg();
					D.showCustomHorizontal(ConfirmOrderTransferActivity.this, "提示", tips, "确定", null, new CommonDialogBtnClickLintener() {
						@Override
						public void onBtnPositiveClick(View v) {
						}
						@Override
						public void onBtnNegativeClick(View v) {
						}
					}).setCanceledOnTouchOutside(false);
				} else {
					ToastUtil.showCenterForServer(ConfirmOrderTransferActivity.this, msg);
					ConfirmOrderTransferActivity.this.finish();
				}
			}
		}
	}
	/**
	 * Returns true with no changes when there is no segue or no goods, leaving the intent extras
	 * in use. It returns false after finishing the activity, either by handing bizType "3" to
	 * another page or on invalid input. It returns true after replacing cartShopList with one
	 * built from the segue goods.
	 */
	private boolean iniSegueData() {
		if(segue != null && segue.getGoods() != null) {
			if("3".equals(segue.getGoods().getBizType()) ){
				GlobalPageSegue globalSegue = new GlobalPageSegue();
				globalSegue.setDest("IndianaConfirmOrderTransferActivity");
				globalSegue.setSegue(segue);
				new WebViewNativeMethodController(ConfirmOrderTransferActivity.this,null).segueAppSpecifiedPages(globalSegue);
				ConfirmOrderTransferActivity.this.finish();
				return false;
			}
			
			if(Util.isEmpty(segue.getShop_id())) {
				// Empty shop and aid ids default to "0", matching startActivityBuyNow.
				segue.setShop_id("0");
			}
			if(Util.isEmpty(segue.getAid())) {
				segue.setAid("0");
			}
			String goods_id = null;
			// wp_goods_id takes precedence, and goods_id is used only when it is empty.
			if(!Util.isEmpty(segue.getGoods().getWp_goods_id())) {
				goods_id = segue.getGoods().getWp_goods_id();
			} else {
				goods_id = segue.getGoods().getGoods_id();
			}
			//必传参数
			if(Util.isEmpty(goods_id) || Util.isEmpty(segue.getGoods().getGoodsNum())) {
				ToastUtil.showCenter(ConfirmOrderTransferActivity.this, "数据参数不全");
				ConfirmOrderTransferActivity.this.finish();
				return false;
			} else {
				
				// As in startActivityBuyNow, an unparsable count becomes 0 and is rejected by the
				// check that follows.
				int num = 0;
				try {
					num = Integer.parseInt(segue.getGoods().getGoodsNum());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(num <= 0) {
					ToastUtil.showCenterForBusiness(ConfirmOrderTransferActivity.this, "请选择数量");
					ConfirmOrderTransferActivity.this.finish();
					return false;
				}
				
				
				List<CartShop> cartShopList = new ArrayList<CartShop>();
				CartShop sellerShop = new CartShop();
				sellerShop.setShop_id(segue.getShop_id());
				sellerShop.setAid(segue.getAid());
				sellerShop.setTopic(segue.getGoods().getTopic());
				List<MarketProduct> products = new ArrayList<MarketProduct>();
				MarketProduct product = new MarketProduct();
				CartSelectedSku skus = new CartSelectedSku();
				skus.setGoods_id(goods_id);
				skus.setGood_sku_id(segue.getGoods().getGoodsSkuId());
				skus.setGoods_num(segue.getGoods().getGoodsNum());
				skus.setBiz_type(segue.getGoods().getBizType());
				skus.setBiz_item_id(segue.getGoods().getBizItemId());
				skus.setBiz_activity_id(segue.getGoods().getBizActivityId());
				product.setSellType(String.valueOf(segue.getGoods().getSellType()));
				product.setSelect_sku(skus);
				products.add(product);
				sellerShop.setGoods(products);
				cartShopList.add(sellerShop);
				
				if (TOPIC_YYYUANGOU.equals(segue.getGoods().getTopic()) || "3".equals(segue.getGoods().getBizType())) {
					this.isFromCart = true;
				}
				
				this.cartShopList = cartShopList;
				return true;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Stops at the first goods detail marked as overseas. Empty order lists and null detail lists
	 * are skipped, so a null or empty reply gives false.
	 */
	private boolean isHasOutSeaGoods() {
		if(cartShopOrdersClearList != null && cartShopOrdersClearList.size() != 0) {
			for (SetupCenterOrder item : cartShopOrdersClearList) {
				List<CartShopOrder> cartShopOrdersClear = item.getOrder();
				if(cartShopOrdersClear == null || cartShopOrdersClear.size() == 0) {
					continue;
				}
				for (CartShopOrder order : cartShopOrdersClear) {
					if(order.getDetails() == null) {
						continue;
					}
					boolean isHasOutSea = false;
					for (CartShopGoods good : order.getDetails()) {
						isHasOutSea = good.isSeaGoods();
						if(isHasOutSea){
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	private void requestRiskInfo() {
		showProgressDialogNoCancelable();//进入接口不能让他取消
	}
	
	/**
	 * 请求购物车订单
	 */
	private void requestCartOrder() {
		// Each shop with at least one product that has a selected SKU becomes one request order
		// with fresh SKU copies and no shop coupons. For example, a shop whose two products both
		// lack a selected SKU is left out entirely. cartShopList is non-empty here because initUI
		// starts this chain only after that check.
		List<CartShopOrder> cartShopOrders = new ArrayList<>();
		for (CartShop cartShop : cartShopList) {
			if(cartShop.getGoods() == null || cartShop.getGoods().size() == 0) {
				continue;
			}
			CartShopOrder createOrder = new CartShopOrder();
			createOrder.setShop_id(cartShop.getShop_id());
			createOrder.setAid(cartShop.getAid());
			createOrder.setTopic(cartShop.getTopic());
			createOrder.setSelected_shop_coupons(null);
			List<CartSelectedSku> createSkus = new ArrayList<>();
			for (MarketProduct item : cartShop.getGoods()) {
				if(item.getSelect_sku() == null){
					continue;
				}
				CartSelectedSku sku = new CartSelectedSku();
				sku.setGood_sku_id(item.getSelect_sku().getGood_sku_id());
				sku.setGoods_num(item.getSelect_sku().getGoods_num());
				sku.setGoods_id(item.getSelect_sku().getGoods_id());
				sku.setBiz_type(item.getSelect_sku().getBiz_type());
				sku.setBiz_item_id(item.getSelect_sku().getBiz_item_id());
				sku.setBiz_activity_id(item.getSelect_sku().getBiz_activity_id());
				sku.setSellType(item.getSellType());
				sku.setBiz_type_2(item.getSelect_sku().getBiz_type_2());
				createSkus.add(sku);
			}
			if(createSkus.size() == 0) {
				continue;
			}
			createOrder.setGoods(createSkus);	
			cartShopOrders.add(createOrder);
		}
		CartRestUsage.cartOrders(this, CART_ORDERS_TASK_ID, getIdentification(), cartShopOrders);
	}
	/**
	 * 按 goods_id 和 sku_id 为拆单返回的商品回填购物车中的 cart_item_id
	 */
	private void dealV2CartShopOrders() {
		if(cartShopOrdersClearList == null || cartShopOrdersClearList.size() == 0 || cartShopList == null
				|| cartShopList.size() == 0) {
			return;
		}
		for (SetupCenterOrder item : cartShopOrdersClearList) {
			List<CartShopOrder> cartShopOrdersClear = item.getOrder();
			if(cartShopOrdersClear == null || cartShopOrdersClear.size() == 0) {
				continue;
			}
			for (CartShopOrder cartShopOrderClear : cartShopOrdersClear) {
				// Orders without any shop or aid id, or without details, cannot be matched to a
				// cart shop and are skipped.
				if( (Util.isEmpty(cartShopOrderClear.getShop_id()) && Util.isEmpty(cartShopOrderClear.getAid())) 
						|| cartShopOrderClear.getDetails() == null || cartShopOrderClear.getDetails().size() == 0) {
					continue;
				}
				CartShop cartShop = null;
				for (CartShop iCartShop : cartShopList) {
					// An order with an empty aid is matched to a cart shop by shop_id, otherwise
					// by aid. The first matching cart shop wins.
					if(cartShopOrderClear.isAidEmpty()) {
						if(cartShopOrderClear.getShop_id().equals(iCartShop.getShop_id())) {
							cartShop = iCartShop;
							break;
						} else {
							continue;
						}
					} else {
						if(cartShopOrderClear.getAid().equals(iCartShop.getAid())) {
							cartShop = iCartShop;
							break;
						} else {
							continue;
						}
					}
				}
				if(cartShop == null) {
					continue;
				}
				List<CartShopGoods> details = cartShopOrderClear.getDetails();
				if(details == null || details.size() == 0) {
					continue;
				}
				// Each detail with both ids is matched against the shop's selected SKUs by
				// goods_id and sku_id, and the first match copies its cart_item_id. Unmatched
				// details keep the value they had.
				for (CartShopGoods iDetail : details) {
					if(Util.isEmpty(iDetail.getGoods_id()) || Util.isEmpty(iDetail.getSku_id())) {
						continue;
					}
					for (MarketProduct marketProduct : cartShop.getGoods()) {
						if(marketProduct.getSelect_sku() == null) {
							continue;
						}
						if(iDetail.getGoods_id().equals(marketProduct.getSelect_sku().getGoods_id())
							&& iDetail.getSku_id().equals(marketProduct.getSelect_sku().getGood_sku_id())) {
							iDetail.setCart_item_id(marketProduct.getSelect_sku().getCart_item_id());
							break;
						}
					}
					
				}
				
			}
		}
	}

	@Override
	public int getLayoutResID() {
		// The shared base layout is used because this screen adds no views of its own and finishes
		// once it has forwarded or failed.
		return R.layout.activity_base;
	}
}
