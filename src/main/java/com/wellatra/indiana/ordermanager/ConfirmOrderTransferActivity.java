/*
 * Sits between a product or cart page and the order confirmation page: it gathers the chosen
 * goods, asks the server to split them into orders and then hands the result on. The two static
 * starters and the segue data in iniSegueData each build a list of CartShop entries with one
 * selected SKU per product, plus an isFromCart flag. initUI then chains two requests: first the
 * risk info call, and when that answers, whether or not it succeeded, the split call built by
 * requestCartOrder. refreshUI handles both replies, and on a non-empty split result starts
 * IndianaConfirmOrderActivity with the flattened orders, the ID card info and the flag.
 */
package com.wellatra.indiana.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.CartSelectedSku;
import com.wellatra.indiana.entities.CartShop;
import com.wellatra.indiana.entities.CartShopGoods;
import com.wellatra.indiana.entities.CartShopOrder;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.entities.Model.account.IdCardInfo;
import com.wellatra.indiana.entities.SetupCenterOrder;
import com.wellatra.indiana.httpclient.CartRestUsage;
import com.wellatra.indiana.httpclient.UserRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 中转页，判断是否是一元购，调下单拆分接口
 */
public class ConfirmOrderTransferActivity extends BaseActivity {

	private final int CART_ORDERS_TASK_ID = 0x3E9; // 获取购物车下单参数任务代码。

	private final int RISK_INFO_TASK_ID = 0x3EA;// 获取风险信息
	private static final String EXTRA_CART_SHOP_LIST_KEY = "cartShopList"; // 购物车分店列表（启动参数）。

	private static final String EXTRA_IS_FROM_CART_KEY = "isFromCart";// 是否来自购物车（启动参数）。

	private static final String TOPIC_YYYUANGOU = "yiyuangou"; // 一元购

	/**
	 * Starts from the launch intent and can be set true by iniSegueData. After the split reply it
	 * is also set true when any split goods are overseas, and its final value goes to the confirm
	 * page.
	 */
	protected boolean isFromCart = false;// 是否来自购物车，一元购等同处理。

	protected List<CartShop> cartShopList; // 购物车分店列表。

	/**
	 * Set from the split reply in refreshUI and read by dealV2CartShopOrders and isHasOutSeaGoods.
	 */
	private ArrayList<SetupCenterOrder> cartShopOrdersClearList;// 购物车拆单后的信息（已清理数据）。

	/**
	 * Stays null when the risk info request fails, and is then passed on to the confirm page as
	 * null.
	 */
	private IdCardInfo idCardInfo;

	/**
	 * 从购物车跳转
	 * 
	 * @param context
	 * @param cartShopList
	 */
	public static void startActivityFromCart(Context context, List<CartShop> cartShopList) {
		Intent intent = new Intent(context, ConfirmOrderTransferActivity.class);
		// 来自购物车
		intent.putExtra(EXTRA_IS_FROM_CART_KEY, true);
		// The cast requires the caller's list to be an ArrayList, because the extra is stored as a
		// Serializable.
		intent.putExtra(EXTRA_CART_SHOP_LIST_KEY, (ArrayList<CartShop>) cartShopList);
		context.startActivity(intent);
	}

	/**
	 * 直接购买参数（立即购买）
	 * 
	 * @param context
	 * @param shopId
	 * @param aid
	 * @param goodSkuId
	 * @param goodNum
	 * @param topic
	 */
	public static void startActivityBuyNow(Context context, String shopId, String aid, String goodSkuId,
			String goodsId, String goodNum, String topic, String biz_type, String biz_activity_id,String sellType) {
		// Empty shop ids and aid values become "0". A missing SKU, goods id or count stops here
		// with a toast, and nothing is started.
		if (Util.isEmpty(shopId)) {
			shopId = "0";
		}
		if (Util.isEmpty(aid)) {
			aid = "0";
		}
		if (Util.isEmpty(goodSkuId) || Util.isEmpty(goodsId) || Util.isEmpty(goodNum)) {
			ToastUtil.showCenter(context, "数据参数不全");
			return;
		}

		// A count that does not parse keeps 0: for example "abc" gives 0 and shows the quantity
		// toast, while "3" passes.
		int intGoodNum = 0;
		try {
			intGoodNum = Integer.parseInt(goodNum);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (intGoodNum <= 0) {
			ToastUtil.showCenter(context, "请选择数量");
		} else {
			List<CartShop> cartShopList = new ArrayList<CartShop>();
			CartShop cartShop = new CartShop();
			cartShop.setShop_id(shopId);
			cartShop.setAid(aid);
			// 传送活动主题
			cartShop.setTopic(topic);
			List<MarketProduct> goodsList = new ArrayList<MarketProduct>();
			MarketProduct goods = new MarketProduct();
			CartSelectedSku cartSelectedSku = new CartSelectedSku();
			cartSelectedSku.setGoods_id(goodsId);
			cartSelectedSku.setGood_sku_id(goodSkuId);
			cartSelectedSku.setGoods_num(goodNum);
			cartSelectedSku.setBiz_type(biz_type);
			// Buy now sends no biz_item_id, unlike the segue path, which copies it.
			cartSelectedSku.setBiz_item_id(null);
			cartSelectedSku.setBiz_activity_id(biz_activity_id);
			goods.setSellType(sellType);
			goods.setSelect_sku(cartSelectedSku);
			goodsList.add(goods);
			cartShop.setGoods(goodsList);
			cartShopList.add(cartShop);

			// On this path only the one-yuan topic counts as from cart; the segue path also treats
			// biz_type "3" that way.
			boolean isFromCart = TOPIC_YYYUANGOU.equals(topic);// 一元购按来自购物车处理
			Intent intent = new Intent(context, ConfirmOrderTransferActivity.class);
			intent.putExtra(EXTRA_IS_FROM_CART_KEY, isFromCart);
			intent.putExtra(EXTRA_CART_SHOP_LIST_KEY, (ArrayList<CartShop>) cartShopList);
			context.startActivity(intent);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_transit_indiana);

		// 初始化页面。
		initUI();
	}

	@Override
	public void initUI() {
		// The cast assumes the extra holds a list of CartShop, as written by the starters.
		cartShopList = (List<CartShop>) getIntent().getSerializableExtra(EXTRA_CART_SHOP_LIST_KEY); // 获取购物车分店列表。
		isFromCart = getIntent().getBooleanExtra(EXTRA_IS_FROM_CART_KEY, false);
		// Runs before the empty check because valid segue data replaces the cartShopList taken
		// from the intent.
		iniSegueData();
		if (cartShopList == null || cartShopList.size() == 0) {
			ToastUtil.showCenter(this, "数据为空");
			finish();
			return;
		}
		// The progress dialog shown here stays up through both requests and is dismissed only when
		// the split reply arrives.
		requestRiskInfo();
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);

		switch (taskId) {
		case CART_ORDERS_TASK_ID:
			// Dismissed on success and on failure alike, because this reply ends the request
			// chain.
			dismissProgressDialog();
			if (msg.getIsSuccess()) {
				cartShopOrdersClearList = (ArrayList<SetupCenterOrder>) msg.getObj();
				if (cartShopOrdersClearList == null || cartShopOrdersClearList.size() == 0) {
					ToastUtil.showCenter(this, "拆单返回数据为空");
				} else {
					// cart_item_id values are copied onto the split goods before the overseas
					// check and before the orders are passed on.
					if (isFromCart) {
						dealV2CartShopOrders();
					}
					if (isHasOutSeaGoods()) {
						// 含海外购商品时按来自购物车处理
						isFromCart = true;
					}

					ArrayList<CartShopOrder> cartShopOrders = new ArrayList<CartShopOrder>();
					String placeOrderId = null;
					int globalPay = 0;
					// Orders from all split groups are merged into one list, while placeOrderId
					// and globalPay keep the values of the last group; for example, two groups
					// with ids A and B pass on B.
					for (SetupCenterOrder order : cartShopOrdersClearList) {
						placeOrderId = order.getPlace_order_id();
						globalPay = order.getGlobal_pay();
						List<CartShopOrder> list = order.getOrder();
						if (list != null && list.size() != 0) {
							cartShopOrders.addAll(list);
						}
					}

					IndianaConfirmOrderActivity.startActivity(this, cartShopOrders, idCardInfo, placeOrderId,
							globalPay, isFromCart);

				}

				// Also reached for an empty reply, so that case shows a toast and leaves without
				// opening the confirm page.
				finish();

			} else {
				// These two codes keep the page open until onConfirm finishes it, and
				// setCanceledOnTouchOutside(false) stops a tap outside from closing it. Any other
				// failure shows the server message and finishes at once.
				if ("200202".equals(msg.getCode()) || "200204".equals(msg.getCode())) {
					// 这两个错误码弹窗提示，用户确定后退出当前页面
					D.showCustomHorizontal(this, "提示", msg.getMsg(), "确定", null,
							new D.CustomHorizontalListener(this) {
								@Override
								public void onConfirm() {
									ConfirmOrderTransferActivity.this.finish();
								}
							}).setCanceledOnTouchOutside(false);
				} else {
					ToastUtil.showCenter(this, msg.getMsg());
					finish();
				}
			}
			break;
		case RISK_INFO_TASK_ID:
			if (msg.getIsSuccess()) {
				idCardInfo = (IdCardInfo) msg.getObj();
			}
			// The split request is sent whether or not risk info arrived; only a success stores
			// idCardInfo.
			requestCartOrder();

			break;

		default:
			break;
		}
	}

	/**
	 * Builds a one-product order from segue. It returns without change when segue or its goods is
	 * null, which leaves the intent list in place.
	 */
	private void iniSegueData() {
		if (segue == null || segue.getGoods() == null) {
			// 没有启动参数时直接返回
			return;
		}

		String shopId = segue.getShop_id();
		String aid = segue.getAid();
		if (Util.isEmpty(shopId)) {
			shopId = "0";
			segue.setShop_id(shopId);
		}
		if (Util.isEmpty(aid)) {
			aid = "0";
			segue.setAid(aid);
		}

		// 优先使用wp_goods_id作为商品id，不存在时使用goods_id
		String goodsId = null;
		// wp_goods_id wins when it is non-empty; for example, wp_goods_id "88" with goods_id "12"
		// sends "88".
		if (!Util.isEmpty(segue.getGoods().getWp_goods_id())) {
			goodsId = segue.getGoods().getWp_goods_id();
		} else {
			goodsId = segue.getGoods().getGoods_id();
		}

		String goodSkuId = segue.getGoods().getGoodsSkuId();
		String goodNum = segue.getGoods().getGoodsNum();
		String topic = segue.getGoods().getTopic();
		String biz_type = segue.getGoods().getBizType();
		String biz_item_id = segue.getGoods().getBizItemId();
		String biz_activity_id = segue.getGoods().getBizActivityId();
		String sellType=String.valueOf(segue.getGoods().getSellType());
		// Unlike buy now, a missing SKU id does not stop this path; only the goods id and the
		// count are required.
		if (Util.isEmpty(goodsId) || Util.isEmpty(goodNum)) {
			ToastUtil.showCenter(this, "数据参数不全");
			finish();
			return;
		}
		int intGoodNum = 0;
		try {
			intGoodNum = Integer.parseInt(goodNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A non-positive or unparsable count, such as "0" or "x", finishes the page.
		if (intGoodNum <= 0) {
			ToastUtil.showCenter(this, "请选择数量");
			// 数据处理错误，直接返回
			finish();
		} else {
			List<CartShop> cartShopList = new ArrayList<CartShop>();
			CartShop cartShop = new CartShop();
			cartShop.setShop_id(shopId);
			cartShop.setAid(aid);
			// 传送活动主题
			cartShop.setTopic(topic);
			List<MarketProduct> goodsList = new ArrayList<MarketProduct>();
			MarketProduct goods = new MarketProduct();
			CartSelectedSku cartSelectedSku = new CartSelectedSku();
			cartSelectedSku.setGoods_id(goodsId);
			cartSelectedSku.setGood_sku_id(goodSkuId);
			cartSelectedSku.setGoods_num(goodNum);
			// 活动类型
			cartSelectedSku.setBiz_type(biz_type);
			cartSelectedSku.setBiz_item_id(biz_item_id);
			cartSelectedSku.setBiz_activity_id(biz_activity_id);
			goods.setSellType(sellType);
			goods.setSelect_sku(cartSelectedSku);
			goodsList.add(goods);
			cartShop.setGoods(goodsList);
			cartShopList.add(cartShop);
			// Either the one-yuan topic or biz_type "3" switches on the cart handling.
			if (TOPIC_YYYUANGOU.equals(segue.getGoods().getTopic()) || "3".equals(biz_type)) {
				// 一元购或活动类型为3时按来自购物车处理
				isFromCart = true;
			}
			this.cartShopList = cartShopList;
		}

	}

	private boolean isHasOutSeaGoods() {
		// Returns true as soon as any detail of any split order reports isSeaGoods; null or empty
		// groups and detail lists are skipped.
		if (cartShopOrdersClearList == null || cartShopOrdersClearList.size() == 0) {
			return false;
		}
		for (SetupCenterOrder order : cartShopOrdersClearList) {
			List<CartShopOrder> list = order.getOrder();
			if (list == null || list.size() == 0) {
				continue;
			}
			for (CartShopOrder cartShopOrder : list) {
				if (cartShopOrder.getDetails() == null) {
					continue;
				}
				for (CartShopGoods cartShopGoods : cartShopOrder.getDetails()) {
					if (cartShopGoods.isSeaGoods()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	private void requestRiskInfo() {
		showProgressDialog();
		UserRestUsage.getRiskInfoNoTip(RISK_INFO_TASK_ID, getIdentification(), this);
	}

	/**
	 * 请求拆单信息。
	 */
	private void requestCartOrder() {
		// Turns each CartShop into one CartShopOrder with fresh CartSelectedSku copies. Shops
		// without goods, products without a selected SKU, and shops left with no SKUs are dropped,
		// so a shop with two products where one lacks select_sku sends one SKU. cart_item_id is
		// not copied into the request.
		List<CartShopOrder> cartShopOrders = new ArrayList<CartShopOrder>();
		for (CartShop cartShop : cartShopList) {
			if (cartShop.getGoods() == null || cartShop.getGoods().size() == 0) {
				continue;
			}
			CartShopOrder cartShopOrder = new CartShopOrder();
			cartShopOrder.setShop_id(cartShop.getShop_id());
			cartShopOrder.setAid(cartShop.getAid());
			cartShopOrder.setTopic(cartShop.getTopic());
			List<CartSelectedSku> cartShopGoodses = new ArrayList<CartSelectedSku>();
			for (MarketProduct goods : cartShop.getGoods()) {
				if (goods.getSelect_sku() == null) {
					continue;
				}
				CartSelectedSku cartSelectedSku = new CartSelectedSku();
				cartSelectedSku.setGood_sku_id(goods.getSelect_sku().getGood_sku_id());
				cartSelectedSku.setGoods_num(goods.getSelect_sku().getGoods_num());
				cartSelectedSku.setGoods_id(goods.getSelect_sku().getGoods_id());
				cartSelectedSku.setBiz_type(goods.getSelect_sku().getBiz_type());
				cartSelectedSku.setBiz_item_id(goods.getSelect_sku().getBiz_item_id());
				cartSelectedSku.setBiz_activity_id(goods.getSelect_sku().getBiz_activity_id());
				cartSelectedSku.setSellType(goods.getSellType());
				cartShopGoodses.add(cartSelectedSku);
			}
			if (cartShopGoodses.size() != 0) {
				cartShopOrder.setGoods(cartShopGoodses);
				cartShopOrders.add(cartShopOrder);
			}
		}

		// The split reply comes back to refreshUI under CART_ORDERS_TASK_ID.
		CartRestUsage.cartOrders(this, CART_ORDERS_TASK_ID, getIdentification(), cartShopOrders);
	}

	/**
	 * 处理从V2购物车过来的数据。
	 */
	private void dealV2CartShopOrders() {
		// Needs both the split reply and the original cart list, since it copies cart_item_id from
		// the cart list onto the split reply.
		if (cartShopOrdersClearList == null || cartShopOrdersClearList.size() == 0 || cartShopList == null
				|| cartShopList.size() == 0) {
			return;
		}

		CartShop findCartShop = null;
		for (SetupCenterOrder setupCenterOrder : cartShopOrdersClearList) {
			List<CartShopOrder> cartShopOrdersList = setupCenterOrder.getOrder();
			if (cartShopOrdersList == null || cartShopOrdersList.size() == 0) {
				continue;
			}

			/* 处理分店商品cart_item_id。 */
			for (CartShopOrder cartShopOrder : cartShopOrdersList) {
				// Split orders that have neither a shop id nor an aid, or that have no details,
				// are skipped.
				if ((Util.isEmpty(cartShopOrder.getShop_id()) == true && Util.isEmpty(cartShopOrder.getAid()) == true)
						|| cartShopOrder.getDetails() == null || cartShopOrder.getDetails().size() == 0) {
					continue;
				}

				findCartShop = null;
				for (CartShop cartShop : cartShopList) {
					// A split order is matched to a cart shop by aid when it has one, otherwise by
					// shop id, and the first match wins. For example, an order with an empty aid
					// and shop "12" matches the cart shop whose shop_id is "12".
					if (cartShopOrder.isAidEmpty() == true) {
						// 经销商ID为空。
						if (cartShopOrder.getShop_id().equals(cartShop.getShop_id()) == true) {
							findCartShop = cartShop;
							break;
						}
					} else {
						// 经销商ID非空。
						if (cartShopOrder.getAid().equals(cartShop.getAid()) == true) {
							findCartShop = cartShop;
							break;
						}
					}
				}

				if (findCartShop == null) {
					continue;
				}

				/* 获取并且设置该分店下的商品cart_item_id。 */
				for (CartShopGoods shopGoods : cartShopOrder.getDetails()) {
					if (Util.isEmpty(shopGoods.getGoods_id()) == true || Util.isEmpty(shopGoods.getSku_id()) == true) {
						// 商品goods_id 跟 sku_id 出现为空的情况下不做cart_item_id的赋值
						continue;
					}
					// A detail takes the cart_item_id of the first product whose selected SKU has
					// the same goods id and SKU id; details with no match keep their current
					// value.
					for (MarketProduct shopAdd : findCartShop.getGoods()) {
						if (shopAdd.getSelect_sku() != null
								&& shopGoods.getGoods_id().equals(shopAdd.getSelect_sku().getGoods_id()) == true
								&& shopGoods.getSku_id().equals(shopAdd.getSelect_sku().getGood_sku_id()) == true) {
							shopGoods.setCart_item_id(shopAdd.getSelect_sku().getCart_item_id());
							break;
						}
					}
				}
			}
		}
	}

}
