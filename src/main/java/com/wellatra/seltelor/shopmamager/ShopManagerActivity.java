/*
 * Runs the shop management screen: a header with the shop's name, domain and logo, a sort and
 * filter menu, and a paged list of the shop's goods with swipe-to-delete. Every server call passes
 * a task id, and each reply comes back through refreshUI, which routes it by that id. The filter
 * fields are set by onMenuDismiss and read by requestProduct. The page number and the pull-down
 * flag decide whether a reply replaces the list or extends it. A local broadcast receiver keeps
 * the list in step when goods are deleted, shelved or edited on other screens, and the shared
 * counters in VKConstants feed the tip text.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ShopManagerGoodsAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.httpclient.CategoryRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.market.ProductOperateActivity;
import com.wellatra.seltelor.market.SearchActivity;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.market.swipemenu.SwipeMenuCreatorImpl;
import com.wellatra.seltelor.module.v7.ButtomLoadingView;
import com.wellatra.seltelor.shopmamager.settings.ShopManagerQRCodeActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopManagerSettingActivity;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.GoodsSortMenuLayout;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/** 店铺管理页 */
public class ShopManagerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, GoodsSortMenuLayout.OnSortMenuDismissListener, SwipeMenuListView.OnMenuItemClickListener{

	/**
	 * Task ids let refreshUI tell replies apart; they take the consecutive values 1001 to 1005,
	 * and none of them equals the 32769 used by shopDetail.
	 */
	private final int QUERY_WEICUSTOMER_PRODUCT_TASK_ID = 1001;
	private final int DELETE_PRODUCT_TASK_ID = QUERY_WEICUSTOMER_PRODUCT_TASK_ID + 1;
	private final int SHELVES_COUNT_TASK_ID = QUERY_WEICUSTOMER_PRODUCT_TASK_ID + 2;
	private final int GOODS_COUNT_TASK_ID = QUERY_WEICUSTOMER_PRODUCT_TASK_ID + 3;
	private final int CATEGORY_LIST_TASK_ID = QUERY_WEICUSTOMER_PRODUCT_TASK_ID + 4;
	
	/**
	 * Request codes for screens started for a result; GOODS_DETAIL_REQUEST_CODE works out to 106.
	 */
	public static final int EDIT_PRODUCT_REQUEST_CODE = 104;//编辑活动请求码
	public static final int GOODS_DETAIL_REQUEST_CODE = EDIT_PRODUCT_REQUEST_CODE + 2;//详情请求码
	/**
	 * Passed to CloudGoodsActivity.startActivityForResult from onClick.
	 */
	private final int CLOUD_GOODS_REQUEST_CODE = 101;
	
	/**
	 * Only the inner SwipeMenuListView is used for scrolling: initHeaderView sets this wrapper's
	 * pull mode to DISABLED, and refreshLayout drives refresh and load-more on that inner list.
	 */
	PullToRefreshSwipeMenuListView pullToRefreshListView;
	/**
	 * The tag holds the shown count as a string; a tag of "0" makes both tip animations do
	 * nothing.
	 */
	TextView tipsTxtView;
	/** 上下拉刷新 */
	private TwinklingRefreshLayout refreshLayout;
	/**
	 * Footer of refreshLayout; refreshUI calls noMore(true) when a product page comes back null or
	 * empty.
	 */
	private ButtomLoadingView mButtomLoadingView;
	
	/** 滑动菜单位置 */
	private int currSlideMenuPosition = -1;
	/**
	 * Shelf filter sent with each product request; "1" selects goods on sale and "0" selects goods
	 * not on shelves, as the tip texts and the receiver show.
	 */
	private String isShelves;
	/**
	 * Sent to the server as "1" when true and "0" when false.
	 */
	private boolean isIllegalShelves;
	private String orderField;
	private String is_recommend = null;
	private String is_top = null;
	private String isNeedIdentityCard = null;
	private String source = null;
	private String categorys = null;
	
	/**
	 * 广播接收器
	 */
	private GoodsStateReceiver goodsStateReceiver;
	
	/**
	 * Sort menu row inside the list header; layoutTopMenuView shows either this row or the pinned
	 * menuLinLay, never both.
	 */
	private View topMenuLinLay;
	/**
	 * Copy of the sort menu that scrolls with the header; onMenuDismiss keeps it and
	 * goodsSortMenuLayout in the same state through cloneStatus.
	 */
	private GoodsSortMenuLayout goodsSortMenuLayoutTemp;
	private GoodsSortMenuLayout goodsSortMenuLayout;
	private View menuLinLay;
	private RelativeLayout topReLay;
	/**
	 * Empty-state area inside the header; switchEmptyView stretches it to fill the list below the
	 * menu row.
	 */
	private View topEmptyViewRelay;
	private View topView;
	private TextView orderHeaderTxtView;
	private TextView shopNameTxtView;
	private TextView domainNameTxtView;
	private CircleImageView shopLogoImgView;
	private TextView orderTxtView;
	
	/**
	 * Starts the screen with no extras; everything it shows is loaded from the application's shop
	 * and from server requests.
	 */
	public static void startActivity(Context context){
		context.startActivity(new Intent(context, ShopManagerActivity.class));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected int getLayoutResID() {
		return R.layout.shopmanager_main_layout;
	}
	
	/**
	 * Redraws the header from the application's stored shop each time the screen returns, so edits
	 * made on the settings screens appear here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initShopInfoTxt();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters the receiver that initReceiver registered, so the destroyed activity no
		// longer gets goods broadcasts.
		super.onDestroy();
		// 注销广播接收器
		if(goodsStateReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(goodsStateReceiver);
		}
	}
	
	
	@Override
	public void initUI() {
		// Order matters here. initListView must run before initSlideGuideMenu and onMenuDismiss,
		// because initHeaderView creates goodsSortMenuLayoutTemp and initListView creates
		// refreshLayout, and both are used later. The final onMenuDismiss call sets the starting
		// filter (goods on sale, first order field, nothing else) and starts the first refresh
		// when that order field is not empty.
		topReLay = (RelativeLayout) findViewById(R.id.topReLay);
		
		goodsSortMenuLayout = (GoodsSortMenuLayout)findViewById(R.id.goodsSortMenuLayout);
		menuLinLay =  findViewById(R.id.menuLinLay);
		pullToRefreshListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.pullToRefreshListView);
		tipsTxtView = (TextView) findViewById(R.id.tipsTxtView);
		orderTxtView =  (TextView)findViewById(R.id.orderTxtView);
		findViewById(R.id.bottomLinLay).setOnClickListener(this);
		findViewById(R.id.searchLinLay).setOnClickListener(this);
		findViewById(R.id.rightBtn).setOnClickListener(this);
		
		MdSellerApplication.getInstance().setPageName("shopmanage");
		
		initReceiver();
		
		initListView();
		initSlideGuideMenu();
		
		//上下左右动画变化监听
		pullToRefreshListView.getRefreshableView().setOnScrollListener(new ShopManagerScrollListener(this));
		
		//沉浸式状态栏
		setTranslucentStatus("#fd6847");
		
		onMenuDismiss(goodsSortMenuLayout, "1", false, GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD[0], null, null, null, null, null);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void refreshUI(int taskId, MSG msg) {
		//处理刷新
		if(pageNum == 1 && isPullDownToRefresh){
			refreshLayout.finishRefreshing();
		}else{
			refreshLayout.finishLoadmore();
		}
		super.refreshUI(taskId, msg);
		if(taskId == QUERY_WEICUSTOMER_PRODUCT_TASK_ID) {
			// A successful reply with no list marks the tip count as "0", which stops the tip from
			// showing.
			List<MarketProduct> list = null;
			if(msg.getIsSuccess()) {
				ResponseObj obj = (ResponseObj) msg.getObj();
				ShopManagerGoodsAdapter baseAdapter = 
						(ShopManagerGoodsAdapter)pullToRefreshListView.getRefreshableView().getBaseAdapter();
				if(obj != null){
					list=obj.getData_lists();
				}
				if(list != null){
					// A pull-down refresh, or any page-1 reply, replaces the list. The total
					// on-sale count is taken from this response only when the list is showing
					// on-sale goods ("1").
					if(isPullDownToRefresh || pageNum == 1){
						if("1".equals(isShelves)){//出售中商品的数量
							VKConstants.SHELVES_GOODS_COUNT = obj.getTotal_results();
						}
						baseAdapter.getDataList().clear();
					}
					
					// Later pages are appended to what is already shown; for example page 3 adds
					// its rows after the rows of pages 1 and 2.
					baseAdapter.getDataList().addAll(list);
					baseAdapter.notifyDataSetChanged();
				}else{
					tipsTxtView.setTag("0");
				}
				// A null or empty page tells the footer there is nothing more to load; a non-empty
				// page re-enables loading.
				if(list==null ||list.size() == 0){
					mButtomLoadingView.noMore(true);
				}else{
					mButtomLoadingView.noMore(false);
				}
			}else{
				tipsTxtView.setTag("0");
			}
			// pageNum advances only after a successful product response, so the next request asks
			// for the following page, and a failed page is requested again.
			if(msg.getIsSuccess()) {
				pageNum++;
			}
			// Ends the wrapper's refresh state, then shows the empty area if the adapter has no
			// rows.
			pullToRefreshListView.onRefreshComplete();
			switchEmptyView();
		} else if (taskId == DELETE_PRODUCT_TASK_ID) {
			// 删除商品的返回结果
			if (msg.getIsSuccess()) {
				// 删除商品后，刷新列表
				ShopManagerGoodsAdapter baseAdapter = 
						(ShopManagerGoodsAdapter)pullToRefreshListView.getRefreshableView().getBaseAdapter();
				// Removes the product kept by delProduct. The sold count is decreased only if that
				// product was on shelves; the total count is decreased in every case. A broadcast
				// then tells other screens about the deletion.
				baseAdapter.getDataList().remove(delMarketProduct);
				baseAdapter.notifyDataSetChanged();
				if("1".equals(delMarketProduct.getShelves())){
					GoodsTipUtil.shelvesSubGoodsCount();
				}
				GoodsTipUtil.wareHoseSubGoodsCount();
				GoodsReceiverUtil.sendDelGoodsReceiver(ShopManagerActivity.this, delMarketProduct.getId(), 
						delMarketProduct.getWk_itemid());
				ToastUtil.showCenterForBusiness(ShopManagerActivity.this, "删除成功");
			} else {
				ToastUtil.showCenter(ShopManagerActivity.this, "删除失败,请重试");
			}
		} else if (taskId == SHELVES_COUNT_TASK_ID) {// 出售中商品的数量
			// The count is applied only when the reply holds a numeric string; otherwise the
			// previous value stays.
			if(msg.getIsSuccess()){
				MarketProduct product = (MarketProduct) msg.getObj();
				if(product != null && MathUtil.isNumber(product.getCount())){
					VKConstants.SHELVES_GOODS_COUNT = Integer.parseInt(product.getCount());
				}
			}
		} else if (taskId == GOODS_COUNT_TASK_ID) {//商品总数量
			if(msg.getIsSuccess()){
				MarketProduct product = (MarketProduct) msg.getObj();
				if(product != null && MathUtil.isNumber(product.getCount())){
					VKConstants.WARE_HOSE_GOODS_COUNT = Integer.parseInt(product.getCount());
				}
			}
		}else if(taskId == 32769){
			if(msg.getIsSuccess() && msg.getObj() != null){
				MdSellerApplication.getInstance().setShop((Shop) msg.getObj());
			}
			initShopInfoTxt();
		}else if(taskId == CATEGORY_LIST_TASK_ID){
			// On success the empty area is rebuilt first, then both sort menus get the same
			// category list; a missing or empty list clears both menus.
			if(msg.getIsSuccess()){
				initEmptyView();
				ResponseObj result = (ResponseObj)msg.getObj();
				if(result != null){
					List list = (ArrayList)(result.getDatalist());
					if(list != null && list.size()>0){
						goodsSortMenuLayout.initGoodsSortMenuData(list);
						goodsSortMenuLayoutTemp.initGoodsSortMenuData(list);
					}else{
						goodsSortMenuLayout.initGoodsSortMenuData(null);
						goodsSortMenuLayoutTemp.initGoodsSortMenuData(null);
					}
				}else{
						goodsSortMenuLayout.initGoodsSortMenuData(null);
						goodsSortMenuLayoutTemp.initGoodsSortMenuData(null);
				}
			}
		}
		dismissProgressDialog();
	}
	
	/**
	 * 设置广播接收器
	 */
	private void initReceiver() {
		goodsStateReceiver = new GoodsStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.wellatra.seltelor.market.del.goods");
		filter.addAction("com.wellatra.seltelor.market.downupshelves.goods");
		filter.addAction("com.wellatra.seltelor.market.edit.goods");
		LocalBroadcastManager.getInstance(this).registerReceiver(goodsStateReceiver, filter);
	}
	
	
	/**
	 * 请求店铺详情，结果在refreshUI(32769)中处理
	 */
	final void shopDetail(){
		ShopRestUsage.detail(32769, getIdentification(), this);
	}

	/**
	 * 初始化店铺信息
	 */
	private void initShopInfoTxt(){
		shopNameTxtView.setText(MdSellerApplication.getInstance().getShop().getTitle());
		String domainStr;
		if(Util.isEmpty(MdSellerApplication.getInstance().getShop().getPersonalized_domain())){
			domainStr = MdSellerApplication.getInstance().getShop().getDomain();
		}else{
			domainStr = MdSellerApplication.getInstance().getShop().getPersonalized_domain()+
					MdSellerApplication.getInstance().getConfig().getSuffix_string();
		}
		domainNameTxtView.setText(domainStr);
		ImageLoaderUtil.displayImage(this,
				MdSellerApplication.getInstance().getShop().getLogo(), shopLogoImgView,
				new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
	}
	
	/**
	 * 初始化HeaderView
	 */
	private void initHeaderView(){
		// The header holds the shop info, the scrolling sort menu and the empty area.
		// initEmptyView runs here because it needs topEmptyViewRelay, which is set a few lines
		// above.
		topView = inflateView(R.layout.shopmanager_main_top_layout);
		RelativeLayout headerTopReLay = (RelativeLayout)topView.findViewById(R.id.headerTopReLay);
		topEmptyViewRelay = topView.findViewById(R.id.emptyRelay);
		orderHeaderTxtView = (TextView)topView.findViewById(R.id.orderHeaderTxtView);
		topEmptyViewRelay.setVisibility(View.GONE);
		topMenuLinLay = topView.findViewById(R.id.topMenuLinLay);
		goodsSortMenuLayoutTemp = (GoodsSortMenuLayout)topView.findViewById(R.id.goodsSortMenuLayoutTemp);
		shopNameTxtView = (TextView)topView.findViewById(R.id.shopmanager_main_shopname);
		domainNameTxtView = (TextView)topView.findViewById(R.id.domainNameTxtView);
		shopLogoImgView = (CircleImageView)topView.findViewById(R.id.shopmanager_main_headimage);
		shopLogoImgView.setOnClickListener(this);
		headerTopReLay.setOnClickListener(this);
		topView.findViewById(R.id.shopmanager_main_setting).setOnClickListener(this);
		topView.findViewById(R.id.shopmanager_main_decorate).setOnClickListener(this);
		topView.findViewById(R.id.shopmanager_main_cloudgoods).setOnClickListener(this);
		topView.findViewById(R.id.shopmanager_main_share).setOnClickListener(this);
		topView.findViewById(R.id.twoDimenCodeTxtView).setOnClickListener(this);
		
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		initEmptyView();
		
		pullToRefreshListView.getRefreshableView().addHeaderView(topView);
	}
	
	
	/**
	 * 初始化商品列表，侧滑删除
	 */
	private void initListView() {
		
		initHeaderView();
		
		pullToRefreshListView.getRefreshableView().setMenuCreator(new SwipeMenuCreatorImpl(this));
		pullToRefreshListView.getRefreshableView().setOnMenuItemClickListener(this);
		pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
		
		pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		pullToRefreshListView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);
		
		ShopManagerGoodsAdapter shopManagerGoodsAdapter = new ShopManagerGoodsAdapter(this);
		pullToRefreshListView.getRefreshableView().setAdapter(shopManagerGoodsAdapter);
		
		/** 上下拉刷新 */
		refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
		// ShopManagerRefreshListener receives both the pull-down and the load-more gestures;
		// onMenuDismiss also triggers it directly.
		refreshLayout.setOnRefreshListener(new ShopManagerRefreshListener(this));
	    ProgressLayout headerView = new ProgressLayout(this);
	    headerView.setColorSchemeResources(R.color.common_orange);
	    refreshLayout.setHeaderView(headerView);
	    
	    // The refresh layout tracks the inner SwipeMenuListView, not the pull-to-refresh wrapper.
	    refreshLayout.setTargetView(pullToRefreshListView.getRefreshableView());
	    //底部加载动画view
		mButtomLoadingView = new ButtomLoadingView(this);
		refreshLayout.setBottomView(mButtomLoadingView);
	}
	
	/**
	 * Both menus report to onMenuDismiss, which copies the state of the reporting menu into the
	 * other one.
	 */
	private void initSlideGuideMenu(){
		goodsSortMenuLayout.setOnSortMenuDismissListener(this);
		goodsSortMenuLayoutTemp.setOnSortMenuDismissListener(this);
	}
	
	/**
	 * tips上拉的时候显示
	 */
	final void showTipTxtViewAnim() {
		// The text comes from the shared counters. On-sale mode shows SHELVES_GOODS_COUNT, floored
		// at 0. Off-shelf mode shows total minus sold, for example 10 - 4 = 6 gives "共6件商品未上架",
		// and a negative difference shows 0. For any other isShelves value the text and tag stay
		// as they were. The fade-in runs only when the count is not "0" and the tip is not already
		// fully visible.
		int tip = 0;
		if("1".equals(isShelves)){
		if(VKConstants.SHELVES_GOODS_COUNT < 0){
			VKConstants.SHELVES_GOODS_COUNT = 0;
		}
		tipsTxtView.setText("共"+VKConstants.SHELVES_GOODS_COUNT+"件商品销售中");
		tipsTxtView.setTag(""+VKConstants.SHELVES_GOODS_COUNT);
		}else if("0".equals(isShelves)){
			tip = VKConstants.WARE_HOSE_GOODS_COUNT-VKConstants.SHELVES_GOODS_COUNT;
			if(tip < 0){
				tip = 0;
			}
			tipsTxtView.setText("共"+tip+"件商品未上架");
			tipsTxtView.setTag(""+tip);
		}
		if(!"0".equals(tipsTxtView.getTag())){
			if(tipsTxtView.getVisibility() != View.VISIBLE || tipsTxtView.getAlpha() != 1){
				com.nineoldandroids.animation.ObjectAnimator showAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipsTxtView, "alpha", new float[]{0f, 1f});
				showAnim.setDuration(400L);
				showAnim.addListener(new ShopManagerTipsAnimatorListener(this));
				showAnim.start();
			}
		}
	}
	

	/**
	 * tips下拉的时候隐藏
	 */
	final void  hiddenTipTxtViewAnim() {
		// Fades the tip out over 400 ms only when its count is not "0" and it is not already
		// hidden; the listener handles what happens after the fade.
		if(!"0".equals(tipsTxtView.getTag())){
			if(tipsTxtView.getVisibility() != View.INVISIBLE || tipsTxtView.getAlpha() != 0){
				com.nineoldandroids.animation.ObjectAnimator hiddenAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipsTxtView, "alpha", new float[]{1f, 0f});
				hiddenAnim.setDuration(400L);
				hiddenAnim.addListener(new ShopManagerTipsVisibilityAnimatorListener(this));
				hiddenAnim.start();
			}
		}
	}
	
	/**
	 * 排序菜单关闭回调
	 */
	@Override
	public void onMenuDismiss(GoodsSortMenuLayout goodsSortMenuLayout, String isShelves, 
			boolean isIllegalShelves, String orderField, String is_recommend, String is_top, String isNeedIdentityCard, String source, String categorys) {
		// Copies state from the menu that reported into the other menu, then stores every filter
		// value for requestProduct. The list is refreshed only when an order field is set. The
		// statistics event is sent in every case.
		if(goodsSortMenuLayout == this.goodsSortMenuLayout){
			goodsSortMenuLayoutTemp.cloneStatus(goodsSortMenuLayout);
		}else{
			this.goodsSortMenuLayout.cloneStatus(goodsSortMenuLayout);
		}
		this.isShelves = isShelves;
		this.isIllegalShelves = isIllegalShelves;
		this.orderField = orderField;
		this.is_recommend = is_recommend;
		this.is_top = is_top;
		this.isNeedIdentityCard = isNeedIdentityCard;
		this.source = source;
		this.categorys = categorys;
		if(!Util.isEmpty(this.orderField)){
			// 点击排序选项后，刷新排序后的列表
			refreshLayout.onRefresh(refreshLayout);
		}
		statistics();
	}
	
	/**
	 * 统计设置
	 */
	private void statistics(){
		// Reports a tap with the current page name and order field.
		IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), 
				orderField, "tap");
	}
	
	/**
	 *  切换空切面
	 */
	private void switchEmptyView(){
		// With no goods, the empty area is sized to the list height minus the bottom of the
		// header's menu row; for example 1200 - 500 = 700 fills the space under the menu. The
		// header does not count toward the adapter's count.
		if(((ShopManagerGoodsAdapter)pullToRefreshListView.getRefreshableView().getBaseAdapter())
				.getCount() == 0){
			
			topEmptyViewRelay.getLayoutParams().height = pullToRefreshListView.getHeight() - topMenuLinLay.getBottom();
			
			topEmptyViewRelay.setVisibility(View.VISIBLE);
		}else{
			topEmptyViewRelay.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 初始化空切面
	 */
	private void initEmptyView(){
		// The button label chosen here is what onClick compares later: "add goods" when the
		// network is up, and "reload" when it is down.
		TextView emptyTextView = (TextView) topEmptyViewRelay.findViewById(R.id.emptyTxtView);
		Button emptyButton = (Button) topEmptyViewRelay.findViewById(R.id.emptyBtn);
		emptyButton.setOnClickListener(this);
		if(NetworkUtil.isNetWorking(this)){
			//可用
			emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, 
					ShopManagerActivity.this.getResources().getDrawable(R.drawable.zw_icon3), null, null);
			emptyTextView.setText(getString(R.string.dont_have_type_of_goods));
			emptyButton.setText(getString(R.string.tianjiashangpin));
		}else{
			//不可用
			emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, 
					ShopManagerActivity.this.getResources().getDrawable(R.drawable.icon_net_error_sm), null, null);
			emptyTextView.setText(getString(R.string.network_anomalies));
			emptyButton.setVisibility(View.VISIBLE);
			emptyButton.setText(getString(R.string.str_reload));
		}
	}
	
	/**
	 * 进入添加自营商品
	 */
	private void goToAddSelfRunActivity(){
		// Records the tap, then opens the add-goods screen only through the auth check's callback.
		IStatistics.getInstance(this).pageStatistic("shop_entrance", "addbuygoods", "tap");
		CheckAuthStateTool.startCheck(this, new ShopManagerAddSelfRunAuthCallback(this), 
				"AddGoods");
	}
	
	final void layoutTopMenuView(){
		// top is the header menu's position in the list. A negative value means it has scrolled
		// above the list, so the pinned copy is shown instead. The pinned menu sits below
		// topReLay, at max(top, 0) plus the height of topReLay; with a height of 120, top = -50
		// places it at 120 and top = 30 places it at 150.
		int top = topView.getTop()+topMenuLinLay.getTop();
		if(top < 0){
			menuLinLay.setVisibility(View.VISIBLE);
			topMenuLinLay.setVisibility(View.INVISIBLE);
		}else{
			menuLinLay.setVisibility(View.INVISIBLE);
			topMenuLinLay.setVisibility(View.VISIBLE);
		}
		int menuTop = Math.max(top, 0) + topReLay.getMeasuredHeight();
		menuLinLay.layout(0, menuTop, menuLinLay.getMeasuredWidth(), menuTop + menuLinLay.getMeasuredHeight());
	}
	
	/********************************* 请求 **************************************/
	
	/**
	 * 获取商品数量
	 */
	final void requestCount(){
		//出售中商品数量
		requestShelvesCount();
		//商品总数量
		requestGoodsSumCount();
	}
	
	/**申请所有分类**/
	final void requestCategory(){
		// The reply fills both sort menus in refreshUI.
		CategoryRestUsage.categoryLists(CATEGORY_LIST_TASK_ID, getIdentification(), ShopManagerActivity.this);
	}
	
	/**
	 * @Description  获取出售中商品数量
	 */
	private void requestShelvesCount(){
		GoodsRestUsage.shopGoodsShelvesCount(SHELVES_COUNT_TASK_ID, getIdentification(), 
				ShopManagerActivity.this);
	}
	
	/**
	 * @Description  获取商品总数量
	 */
	private void requestGoodsSumCount(){
		GoodsRestUsage.shopGoodsCount(GOODS_COUNT_TASK_ID, getIdentification(), 
				ShopManagerActivity.this);
	}
	
	
	/**
	 * @Description 拉取店铺商品列表
	 */
	final void requestProduct() {
		// Sends the current page number and every filter field, always in "DESC" order; refreshUI
		// advances pageNum only on success.
		GoodsRestUsage.weiCategoryGoodsNoCategoryId(
				ShopManagerActivity.this,
				QUERY_WEICUSTOMER_PRODUCT_TASK_ID, getIdentification(),
				pageNum, is_recommend, is_top, orderField, categorys,
				"DESC", isShelves, isIllegalShelves?"1":"0",
				isNeedIdentityCard, source);
	}
	
	/**
	 * @Description 删除商品
	 */
	private MarketProduct delMarketProduct;
	public void requestDelProduct(String goodId) {
		// The progress dialog opened here is closed at the end of refreshUI.
		showProgressDialog();
		GoodsRestUsage.delete(DELETE_PRODUCT_TASK_ID, getIdentification(), 
				ShopManagerActivity.this, goodId);
	}
	
	
	/**
	 * @Description 删除商品
	 */
	private void delProduct(int position) {
		// The swipe menu's position is passed to the adapter as is; nothing is sent when the
		// adapter returns no item there.
		MarketProduct item = ((ShopManagerGoodsAdapter)pullToRefreshListView.getRefreshableView().getBaseAdapter()).getItem(position);
		if(item != null){
			delMarketProduct = item;
			requestDelProduct(item.getWk_itemid());
		}
	}
	
	
	/*********************** 点击事件 **************************************/
	
	/**
	 * 侧滑删除
	 */
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Only menu index 0 acts, and it deletes; returning false hands the close behaviour back
		// to the list.
		switch (index) {
		case 0: // delete
			delProduct(position);
			break;
		}
		return false;
	}
	
	/**
	 * 商品单品信息
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// List positions include the header rows, so the header count is subtracted first; with
		// one header, a tap on list position 3 opens adapter item 2.
		position = position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount();
		MarketProduct item = ((ShopManagerGoodsAdapter)pullToRefreshListView.getRefreshableView().getBaseAdapter()).getItem(position);
		if(item != null){
			ProductOperateActivity.startActivity(ShopManagerActivity.this, item);
		}
	}
	
	//其他点击事件
	@Override
	public void onClick(View v) {
		// Routes taps by view id. Most branches open a screen and record a statistics event named
		// after that action.
		int resIds = v.getId();
		
		if(resIds == R.id.headerTopReLay || resIds == R.id.shopmanager_main_headimage 
				|| resIds == R.id.shopmanager_main_setting){
			//设置
			ShopManagerSettingActivity.startActivity(ShopManagerActivity.this);
			IStatistics.getInstance(ShopManagerActivity.this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(), "shopset", "tap");
		}else if(resIds == R.id.shopmanager_main_decorate){
			//装修
			ShopDecorationV1_2Activity.startActivity(ShopManagerActivity.this);
			IStatistics.getInstance(ShopManagerActivity.this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(), "shopdecorate", "tap");
		}else if(resIds == R.id.shopmanager_main_cloudgoods){
			//云货
			CloudGoodsActivity.startActivityForResult(ShopManagerActivity.this, CLOUD_GOODS_REQUEST_CODE);
			IStatistics.getInstance(ShopManagerActivity.this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(), "goodclassify", "tap");
		}else if(resIds == R.id.shopmanager_main_share){
			//分享
			ShareUtil.shareShop(ShopManagerActivity.this);
		}else if(resIds == R.id.twoDimenCodeTxtView){
			//二维码
			ShopManagerQRCodeActivity.startQRCode(ShopManagerActivity.this, 
					MdSellerApplication.getInstance().getShop().getTitle(),
					MdSellerApplication.getInstance().getShop().getLocation(),
					MdSellerApplication.getInstance().getShop().getLogo());
			IStatistics.getInstance(ShopManagerActivity.this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(), "shopcode", "tap");
		}else if(resIds == R.id.bottomLinLay){
			//商品管理
			GoodsManagerActivity.startActivity(ShopManagerActivity.this);
			IStatistics.getInstance(ShopManagerActivity.this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(), "goodmanage", "tap");
		}else if(resIds == R.id.searchLinLay){
			//商品搜索
			SearchActivity.startActivityGoodSelf(ShopManagerActivity.this);
			IStatistics.getInstance(ShopManagerActivity.this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(), "goodsearch", "tap");
		}else if(resIds == R.id.rightBtn){
			//预览
			Shop shop = new Shop();
			shop.setTitle(MdSellerApplication.getInstance().getShop().getTitle());
			shop.setLocation(MdSellerApplication.getInstance().getShop().getLocation());
			shop.setLogo(MdSellerApplication.getInstance().getShop().getLogo());
			Intent intent = new Intent(ShopManagerActivity.this, PreviewActivity.class);
			intent.putExtra("title", shop.getTitle());
			intent.putExtra("url", shop.getLocation());
			intent.putExtra("shop", shop);
			startActivity(intent);
			IStatistics.getInstance(ShopManagerActivity.this).pageStatistic(
					MdSellerApplication.getInstance().getPageName(), "shopreview", "tap");
		} else if(R.id.emptyBtn == resIds){
			// The label set by initEmptyView tells the two cases apart: the add-goods label opens
			// the add flow, and any other label starts a list refresh.
			if(getString(R.string.tianjiashangpin).equals(((TextView)v).getText())){
				 //进入添加自营商品
				 goToAddSelfRunActivity();
			}else{
				//重新加载
				pullToRefreshListView.setTopRefreshing();
			}
			
		}
	}
	
	/************************** 广播接收器 ****************************/
	public class GoodsStateReceiver extends BroadcastReceiver {

		/**
		 * Finds the listed product whose Wk_itemid matches the one in the broadcast, by a linear
		 * scan that ends at the first match. A delete removes it; an edit copies the title, image
		 * and sku into it. A shelf change removes it only when it no longer fits the current
		 * filter.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				MarketProduct marketProduct = null;
				if (intent.getSerializableExtra("marketProduct") != null) {
					marketProduct = (MarketProduct) intent.getSerializableExtra("marketProduct");
				}
				if (marketProduct != null) {
					SwipeMenuListView actualListView = pullToRefreshListView.getRefreshableView();
					ShopManagerGoodsAdapter adapter = (ShopManagerGoodsAdapter) actualListView.getBaseAdapter();
					MarketProduct product = null;
					// product is reset to null on each miss, so after the loop it is non-null only
					// if a match was found; a broadcast with an empty Wk_itemid never matches.
					for(int i=0, size=adapter.getCount(); i<size; i++){
						product = adapter.getItem(i);
						if( product != null && !Util.isEmpty(marketProduct.getWk_itemid())
								&& marketProduct.getWk_itemid().equals(product.getWk_itemid())){
							break;
						}else{
							product = null;
						}
					}
					if(product != null){
						if("com.wellatra.seltelor.market.del.goods".equals(intent.getAction())){
							//删除
							requestCount();
							adapter.getDataList().remove(product);
							adapter.notifyDataSetChanged();
						}else if("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())){
							//上下架
							requestCount();
							// For example, while on-sale goods ("1") are shown, a broadcast with
							// shelves "0" takes that item off the list; a change that still fits
							// the filter leaves the list as it is.
							if("1".equals(isShelves)){
								if("0".equals(marketProduct.getShelves())){
									adapter.getDataList().remove(product);
									adapter.notifyDataSetChanged();
								}
							}else if("0".equals(isShelves)){
								if("1".equals(marketProduct.getShelves())){
									adapter.getDataList().remove(product);
									adapter.notifyDataSetChanged();
								}
							}
						}else if("com.wellatra.seltelor.market.edit.goods".equals(intent.getAction())){
							//编辑
							product.setTitle(marketProduct.getTitle());
							product.setIndex_image(marketProduct.getIndex_image());
							product.setSku(marketProduct.getSku());
							adapter.notifyDataSetChanged();
						}
					}else{
						// A shelf change for a product not in the list starts a full refresh,
						// since that product may now belong to the current filter.
						if("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())){
						//上下架
						pullToRefreshListView.setTopRefreshing();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Read by refreshUI, together with pageNum == 1, to decide whether a reply replaces the list
	 * and which refresh animation to end.
	 */
	boolean isPullDownToRefresh = true;
	private boolean isOrderBySelectClick = false;//点击了综合排序
	/** 隐藏tips的任务 */
	Runnable hiddenTipTxtViewAnimRunable = new ShopManagerHideTipTask(this);
	
}
