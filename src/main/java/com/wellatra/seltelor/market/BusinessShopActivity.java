/*
 * Shows one supplier's shop: a header with name, goods count, hot value, type tag, logo and
 * attributes, above a pull-to-refresh list of its goods. initUI reads the shop id from the intent
 * and wires the list, the two mirrored sort menus, the storehouse badge and a goods-state
 * receiver. It then fires sort position 0 and requests the shop detail. Replies come back through
 * refreshUI under the two task ids. The goods list sorts by orderField, set by refreshTop, and
 * pages with the inherited pageNum, so a sort choice must be made before goods are requested.
 */
package com.wellatra.seltelor.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.BusinessShopGoodsAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.ShopAttr;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.BadgeView;
import com.wellatra.seltelor.view.SlideGuideMenu;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BusinessShopActivity extends BaseActivity {

	/**
	 * Intent extra key that carries the shop id from both startActivity overloads into initUI.
	 */
	private static final String EXTRA_A_ID_KEY = "aId";
	/**
	 * Task ids passed with each request and compared in refreshUI to tell which reply arrived.
	 */
	private final int SHOP_DETAIL_TASK_ID = 1001;
	private final int SHOP_GOODS_LIST_TASK_ID = 1002;

	private final int PRODUCT_DETAIL_RESULT_CODE = 101;

	String aId;
	private String orderField;
	RelativeLayout topReLay;
	/**
	 * Two copies of the sort menu: topSlideGuideMenu sits inside the list header, while
	 * shopSlideGuideMenu is an overlay that layoutTopMenuView pins below the title bar once the
	 * header copy scrolls away.
	 */
	SlideGuideMenu topSlideGuideMenu, shopSlideGuideMenu;
	TextView titleTxtView;
	ProgressBar titleProgressBar;
	Button rightBtn;
	ImageView storeHouse2ImgView;

	// 列表部分
	PullToRefreshListView pullToRefreshListView;
	/**
	 * When true, refreshUI clears the adapter before adding a reply's goods; when false, the goods
	 * are appended as the next page.
	 */
	boolean isPullDownToRefresh = true;

	// 店铺top部分
	private LinearLayout shopTypeLinLay;
	private TextView shopTypeTxtView;
	private View topView;
	CircleImageView shopCircleImgView;
	TextView shopNameTxtView, goodsCountTxtView, onLineCountTxtView;
	LinearLayout attrLinLay;
	private View topEmptyViewRelay;
	private RelativeLayout shopNameReLay;
	// 其他属性
	private Shop shopDetail;
	/**
	 * Icons for shop attributes, picked by each attribute's index in the server list; attributes
	 * from index 4 on get no icon.
	 */
	private final int[] ATTR_DRAWABLE_RES = new int[] {
			R.drawable.csdp_icon5, R.drawable.csdp_icon4, R.drawable.csdp_icon3, R.drawable.csdp_icon2
	};
	/**
	 * Starts at -1 so the first call to slideGuideClick(…, 0) is not ignored as a repeat of the
	 * current position.
	 */
	private int currSlideMenuPosition = -1;
	private GoodsStateReceiver goodsStateReceiver;

	public static void startActivity(Context context, String aId) {
		Intent intent = new Intent(context, BusinessShopActivity.class);
		intent.putExtra(EXTRA_A_ID_KEY, aId);
		context.startActivity(intent);
	}

	/**
	 * Launches through the fragment's host activity, so the fragment must be attached when this is
	 * called.
	 */
	public static void startActivity(Fragment fragment, String aId) {
		Intent intent = new Intent(fragment.getActivity(), BusinessShopActivity.class);
		intent.putExtra(EXTRA_A_ID_KEY, aId);
		fragment.getActivity().startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static badge so later static refreshTip calls do nothing once this screen is
		// gone; the receiver registered in initUI is released here too.
		productBadgeView =null;
		if (goodsStateReceiver != null) {
			unregisterReceiver(goodsStateReceiver);
		}

	}

	@Override
	protected int getLayoutResID() {
		return R.layout.business_shop_layout;
	}

	@Override
	public void initUI() {
		topReLay = (RelativeLayout) findViewById(R.id.topReLay);
		titleTxtView = (TextView) findViewById(R.id.titleTxtView);
		titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		storeHouse2ImgView = (ImageView) findViewById(R.id.storeHouse2ImgView);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		shopSlideGuideMenu = (SlideGuideMenu) findViewById(R.id.shopSlideGuideMenu);

		// Clicks land in onClick below; the advisory views are registered as well but only reach
		// the base class's onClick.
		rightBtn.setOnClickListener(this);
		storeHouse2ImgView.setOnClickListener(this);
		findViewById(R.id.advisoryImgView).setOnClickListener(this);
		findViewById(R.id.advisoryLabelTxtView).setOnClickListener(this);

		aId = getIntent().getStringExtra(EXTRA_A_ID_KEY);
		// Registered before any data loads, so goods changes broadcast while the screen is open
		// update the adapter rows.
		initReceiver();

		titleTxtView.setText(getString(R.string.shangjiadinapu));
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setCompoundDrawablesWithIntrinsicBounds(null, null,
				ContextCompat.getDrawable(this, R.drawable.csdp_icon1), null);

		// Must run before the topSlideGuideMenu lines below, because initHeaderView is what
		// assigns that field.
		initListView();

		// 店铺相关设置
		topSlideGuideMenu.setOnSlideGuideClick(new TopSlideGuideClickListener(this));
		shopSlideGuideMenu.setOnSlideGuideClick(new ShopSlideGuideClickListener(this));
		pullToRefreshListView.getRefreshableView().setOnScrollListener(new ShopScrollListener(this));
		// Selects the first sort order through the normal click path, which sets orderField and
		// starts a top refresh.
		topSlideGuideMenu.getOnSlideGuideClick().onSlideGuideClick(0);

		// 仓库图标上的角标
		productBadgeView = new BadgeView(this, storeHouse2ImgView);
		// Shows the global shelved-goods count on the storehouse icon; refreshTip sets the initial
		// text and visibility.
		productBadgeView.setBadgePosition(2);
		productBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		productBadgeView.setBackgroundResource(R.drawable.badgeview_red_background);
		productBadgeView.setGravity(Gravity.CENTER);
		refreshTip();

		// 加载店铺数据
		reuqestShopDetail();
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		if (taskId == SHOP_DETAIL_TASK_ID) {// 请求店铺详细数据
			if (msg.getIsSuccess()) {
				shopDetail = (Shop) msg.getObj();
				initShopInfo();
			}
			// The spinner hides whether or not the detail request succeeded.
			titleProgressBar.setVisibility(View.INVISIBLE);
		} else if (taskId == SHOP_GOODS_LIST_TASK_ID) {// 店铺商品列表
			if (msg.getIsSuccess()) {
				ResponseObj response = (ResponseObj) msg.getObj();
				BusinessShopGoodsAdapter adapter = (BusinessShopGoodsAdapter) ((HeaderViewListAdapter) pullToRefreshListView
						.getRefreshableView().getAdapter()).getWrappedAdapter();
				if ((response != null) && (response.getGoods_lists() != null)) {
					// On the first page or a pull-down, replace the rows; otherwise append.
					// pageNum only advances when a reply with a goods list arrives, so a failed
					// load retries the same page.
					if (isPullDownToRefresh) {
						adapter.getDataList().clear();
					}
					adapter.getDataList().addAll(response.getGoods_lists());
					adapter.notifyDataSetChanged();
					pageNum++;
				}
			}
			// Always stops the refresh animation and re-evaluates the empty view, even after a
			// failed request.
			pullToRefreshListView.onRefreshComplete();
			switchEmptyView();
		}
	}

	private void initListView() {
		initHeaderView();
		// Removes dividers and the cache color hint so the goods list shows no separators or tint.
		pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(0));
		pullToRefreshListView.getRefreshableView().setCacheColorHint(0);
		// BOTH allows pull-down for a fresh first page and pull-up for the next page.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.getRefreshableView().setAdapter(new BusinessShopGoodsAdapter(this));
		pullToRefreshListView.setOnRefreshListener(new ShopPullRefreshListener(this));
	}

	/**
	 * 初始化头
	 */
	private void initHeaderView() {
		// The header holds the shop info, the inline sort menu and the empty-state block, so all
		// of them scroll with the list.
		topView = inflateView(R.layout.business_shop_top_layout);
		    topEmptyViewRelay= topView.findViewById(R.id.topEmptyViewRelay);
		topEmptyViewRelay.setVisibility(View.GONE);
		shopNameReLay=(RelativeLayout) topView.findViewById(R.id.shopNameReLay);
		shopTypeLinLay = (LinearLayout) topView.findViewById(R.id.shopTypeLinLay);
		shopTypeTxtView = (TextView) topView.findViewById(R.id.shopTypeTxtView);
		shopNameTxtView = (TextView) topView.findViewById(R.id.shopNameTxtView);
		goodsCountTxtView = (TextView) topView.findViewById(R.id.goodsCountTxtView);
		onLineCountTxtView = (TextView) topView.findViewById(R.id.onLineCountTxtView);
		shopCircleImgView = (CircleImageView) topView.findViewById(R.id.shopCircleImgView);
		attrLinLay = (LinearLayout) topView.findViewById(R.id.attrLinLay);
		topSlideGuideMenu = (SlideGuideMenu) topView.findViewById(R.id.slideGuideMenu);
		initEmptyView();
		// 添加到头
		pullToRefreshListView.getRefreshableView().addHeaderView(topView);
	}
	private void initReceiver() {
		goodsStateReceiver = new GoodsStateReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Receives delete and shelve/unshelve broadcasts; GoodsStateReceiver tells them apart by
		// action string.
		intentFilter.addAction("com.wellatra.seltelor.market.del.goods");
		intentFilter.addAction("com.wellatra.seltelor.market.downupshelves.goods");
		registerReceiver(goodsStateReceiver, intentFilter);
	}

	/******************************* 回调 ********************************/
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rightBtn:// 号码拨打
			callPhoneClick();
			break;
		case R.id.storeHouse2ImgView:// 云商品
			cloudClick();
			break;
		}
	}

	/**
	 * Two kinds of clicks are ignored: a repeat of the current position, and a position past the
	 * sort-field table. Only the menu currently visible acts, so the hidden copy cannot trigger a
	 * second refresh. The other copy is set to the same position to keep both menus in step.
	 */
	final void slideGuideClick(SlideGuideMenu slideGuideMenu, SlideGuideMenu otherSlideGuideMenu, int position) {
		if ((currSlideMenuPosition != position) && (position < GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD.length)) {
			if (slideGuideMenu.getVisibility() == View.VISIBLE) {
				currSlideMenuPosition = position;
				otherSlideGuideMenu.setSelected(position);
				refreshTop();
			}
		}
	}

	/**
	 * The empty block lives in the header, so the shop info stays visible above it when the shop
	 * has no goods.
	 */
	private void switchEmptyView() {
		BusinessShopGoodsAdapter adapter = (BusinessShopGoodsAdapter) ((HeaderViewListAdapter) pullToRefreshListView
				.getRefreshableView().getAdapter()).getWrappedAdapter();
		if (adapter.getCount() == 0) {
			topEmptyViewRelay.setVisibility(View.VISIBLE);
		} else {
			topEmptyViewRelay.setVisibility(View.GONE);
		}
	}

	private void initEmptyView() {
		TextView emptyTxtView = (TextView) topEmptyViewRelay.findViewById(R.id.emptyTxtView);
		emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null,
				ContextCompat.getDrawable(this, R.drawable.zw_icon3), null, null);
		emptyTxtView.setText("该旺铺暂无商品!");
		Button emptyBtn = (Button) topEmptyViewRelay.findViewById(R.id.emptyBtn);
		emptyBtn.setText("去看看其他货源");
		// The empty-state button goes back, so the user can browse other sources.
		emptyBtn.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Computes where the header's sort menu sits relative to the list's top. For example, a header
	 * at -150 with the menu at 120 inside it gives -30. The menu has then scrolled off, so the
	 * overlay shows. The overlay is laid out at max(-30,0)+title height, so it stays pinned. With
	 * a header at -50 the result is 70. The inline menu stays visible, and the hidden overlay is
	 * placed at 70+title height, level with it.
	 */
	final void layoutTopMenuView() {
		int top = topView.getTop() + topSlideGuideMenu.getTop();
		if (top < 0) {
			shopSlideGuideMenu.setVisibility(View.VISIBLE);
			topSlideGuideMenu.setVisibility(View.INVISIBLE);
		} else {
			shopSlideGuideMenu.setVisibility(View.INVISIBLE);
			topSlideGuideMenu.setVisibility(View.VISIBLE);
		}
		top = Math.max(top, 0) + topReLay.getMeasuredHeight();
		shopSlideGuideMenu.layout(0, top, shopSlideGuideMenu.getMeasuredWidth(),
				top + shopSlideGuideMenu.getMeasuredHeight());
	}

	private void refreshTop() {
		// Only positions that map to a label set the sort field; the top refresh then reloads from
		// page one in that order.
		if ((currSlideMenuPosition >= 0) && (currSlideMenuPosition < FoundRestUsage.LABELS_GOODS.length)) {
			orderField = FoundRestUsage.LABELS_GOODS[currSlideMenuPosition];
			pullToRefreshListView.setTopRefreshing();
		}
	}

	/**
	 * 显示店铺信息及未关闭的属性
	 */
	private void initShopInfo() {
		if (shopDetail == null) {
			return;
		}
		shopNameTxtView.setText(shopDetail.getName());
		goodsCountTxtView.setText(shopDetail.getGoodsCount());
		onLineCountTxtView.setText(shopDetail.getHotValue());
		// An empty type or "0" means the shop has no type tag, so the tag is hidden.
		if (Util.isEmpty(shopDetail.getShopType()) || "0".equals(shopDetail.getShopType())) {
			shopTypeLinLay.setVisibility(View.GONE);
		} else {
			shopTypeLinLay.setVisibility(View.VISIBLE);
			shopTypeTxtView.setText(shopDetail.getShopTypeTxt());
			int shopNameReLayWidth=shopNameReLay.getWidth();
			int shopTypeLinLayWidth=shopTypeLinLay.getWidth();
			// The widths are zero until the header has been laid out; after that, the name is
			// capped at the row width minus the tag, e.g. 600-120=480 pixels, so it cannot run
			// under the tag.
			if(shopNameReLayWidth!=0 && shopTypeLinLayWidth!=0){
				shopNameTxtView.setMaxWidth(shopNameReLayWidth-shopTypeLinLayWidth);
			}
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true)
				.build();
		ImageLoaderUtil.displayImage(this, shopDetail.getLogo(), shopCircleImgView, options);
		// Clears attribute views from an earlier detail load before rebuilding them.
		attrLinLay.removeAllViews();
		if (shopDetail.getAttr() != null) {
			for (int i = 0; i < shopDetail.getAttr().size(); i++) {
				ShopAttr shopAttr = shopDetail.getAttr().get(i);
				// Attributes whose state is "false" (any case) are skipped, but the loop index
				// still counts them, so icons stay tied to list position.
				if ("false".equalsIgnoreCase(shopAttr.getState())) {
					continue;
				}
				View itemView = inflateView(R.layout.business_shop_layout_item);
				TextView attrTxtView = (TextView) itemView.findViewById(R.id.attrTxtView);
				StringBuffer buffer = new StringBuffer(shopAttr.getName());
				// Names longer than two characters wrap after the second, e.g. "ABCD" becomes "AB"
				// over "CD".
				if (shopAttr.getName().length() > 2) {// 如果文字数大于2需在2个字插入一个断行
					buffer.insert(2, "\n");
				}
				attrTxtView.setText(buffer.toString());
				if (i < ATTR_DRAWABLE_RES.length) {
					attrTxtView.setCompoundDrawablesWithIntrinsicBounds(
							ContextCompat.getDrawable(this, ATTR_DRAWABLE_RES[i]),
							null, null, null);
				}
				// Zero width with weight 1 splits the row evenly among the shown attributes.
				itemView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				attrLinLay.addView(itemView);
			}
		}
	}

	/**
	 * Finds the first adapter row whose id equals the broadcast product's id and changes that row
	 * in place. Broadcasts without a product, or for goods not loaded in this list, are ignored.
	 */
	public class GoodsStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			MarketProduct product = (MarketProduct) intent.getSerializableExtra("marketProduct");
			if (product == null) {
				return;
			}
			BusinessShopGoodsAdapter adapter = (BusinessShopGoodsAdapter) ((HeaderViewListAdapter) pullToRefreshListView
					.getRefreshableView().getAdapter()).getWrappedAdapter();
			MarketProduct reflashMarketProduct = null;
			int listLen = adapter.getCount();
			for (int i = 0; i < listLen; i++) {
				MarketProduct tmpProduct = adapter.getItem(i);
				if ((tmpProduct != null) && (tmpProduct.getId() != null)
						&& tmpProduct.getId().equals(product.getId())) {
					reflashMarketProduct = tmpProduct;
					break;
				}
			}
			if (reflashMarketProduct == null) {
				return;
			}
			if ("com.wellatra.seltelor.market.del.goods".equals(intent.getAction())) {// 删除商品
				// A deleted item loses its item id and has status and approval status set to "0".
				reflashMarketProduct.setWk_itemid(null);
				reflashMarketProduct.setStatus("0");
				reflashMarketProduct.setApprove_status("0");
				adapter.notifyDataSetChanged();
			} else if ("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())) {// 上下架商品
				reflashMarketProduct.setWk_itemid(product.getWk_itemid());
				reflashMarketProduct.setBuy_url(product.getBuy_url());
				// For shelving changes, the broadcast product's status becomes the row's storage
				// status and its shelves value becomes the approval status.
				reflashMarketProduct.setStorage_status(product.getStatus());
				reflashMarketProduct.setApprove_status(product.getShelves());
				adapter.notifyDataSetChanged();
			}
		}
	}

	/*----------------------------------------------------------------------------------------------------*/
	final void reuqestShopDetail() {
		titleProgressBar.setVisibility(View.VISIBLE);
		// The reply arrives in refreshUI as SHOP_DETAIL_TASK_ID, which hides this spinner.
		FoundRestUsage.shopDetail(SHOP_DETAIL_TASK_ID, getIdentification(), this, aId);
	}

	final void requestShopProduct() {
		// Uses the current orderField and pageNum; pageNum is sent as a string.
		FoundRestUsage.searchShopGoodsList(SHOP_GOODS_LIST_TASK_ID, getIdentification(), this, aId, orderField,
				pageNum + "");
	}

	private static  BadgeView productBadgeView;

	/**
	 * Static so other screens can update the badge without a reference to this activity. A
	 * negative global count is written back as 0 first. The badge shows or hides only when its
	 * state changes; for example, a count of 3 sets the text "3" and shows a hidden badge.
	 */
	public synchronized static  void refreshTip() {
		if(productBadgeView!=null) {
			if (VKConstants.SHELVES_GOODS_COUNT < 0) {
				VKConstants.SHELVES_GOODS_COUNT = 0;
			}
			int desTipCount = VKConstants.SHELVES_GOODS_COUNT;
			productBadgeView.setText(desTipCount + "");
			if (desTipCount == 0 && productBadgeView.isBadgeViewShow()) {
				productBadgeView.hide(true);
			} else if (desTipCount !=0 && !productBadgeView.isBadgeViewShow()) {
				productBadgeView.show(true);
			}
		}
	}
	/**
	 * call phone方法
	 */
	public void callPhoneClick() {
		// No detail loaded yet, or no phone numbers, shows a toast instead of dialing.
		if (shopDetail == null || shopDetail.getPhoneList().size() == 0) {
			ToastUtil.showCenterForBusiness(this, "抱歉,该供应商暂无联系方式");
			return;
		}
		if (shopDetail.getPhoneList().size() > 1) {// 需要弹窗
			List<String> phoneArrays = shopDetail.getPhoneList();
			// The cancel label becomes the last dialog entry, after all the numbers, and is passed
			// with them to the click listener.
			phoneArrays.add("取消");
			String[] strArray = new String[phoneArrays.size()];
			for (int i = 0; i < phoneArrays.size(); i++) {
				strArray[i] = phoneArrays.get(i);
			}
			DialogUtil.show(this, null, strArray, new PhoneDialogClickListener(this, strArray));
		} else {// 手机号码不需要弹窗
			// With exactly one number in the list, the shop's getPhone value is dialed directly,
			// without a chooser.
			PhoneUtil.callPhoneDial(this, shopDetail.getPhone());
		}
	}

	/**
	 * 远程商品方法
	 */
	public void cloudClick() {
		GoodsManagerActivity.startActivity(this);
	}
}
