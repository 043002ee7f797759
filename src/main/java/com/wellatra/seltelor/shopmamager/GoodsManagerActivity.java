/*
 * Shows the shop's goods in a swipe-menu list with a filter and sort header, pages products from
 * the server and keeps the list in step with local broadcasts about deletion, shelving and
 * editing. A filter choice arrives in onMenuDismiss, which stores the filter fields and starts a
 * refresh on refreshLayout; requestProduct sends those fields with pageNum, and each server reply
 * comes back through refreshUI, told apart by its task id. Shelved and total goods counts are kept
 * in VKConstants statics, which refreshUI, GoodsTipUtil and showTipTxtViewAnim read and write. Two
 * GoodsSortMenuLayout copies exist, one inside the list header and one pinned above the list, and
 * each dismissal copies its state into the other. initUI must run first, because it creates the
 * views, receivers and listeners that every other method uses.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.wellatra.seltelor.common.CommonLisrener;
import com.wellatra.seltelor.common.CommonReceiver;
import com.wellatra.seltelor.common.NetStatus;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.CategoryRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.AddSelfRunActivity;
import com.wellatra.seltelor.market.CategoriesActivity;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.market.ProductOperateActivity;
import com.wellatra.seltelor.market.SearchActivity;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.market.swipemenu.SwipeMenuCreatorImpl;
import com.wellatra.seltelor.module.v7.ButtomLoadingView;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.GoodsSortMenuLayout;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 微店商品管理
 */
public  class GoodsManagerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        CommonLisrener, GoodsSortMenuLayout.OnSortMenuDismissListener, SwipeMenuListView.OnMenuItemClickListener {
    /**
     * Intent extra read once in initUI; startActivityNoShelves sets it to
     * SLIDEMENU_POSITION_NO_SHELVES, and a missing extra falls back to SLIDEMENU_POSITION_SALES.
     */
    private static final String EXTRA_DEFAULT_SLIDEMENU_POSITION_KEY = "defaultSlideMenuPosition";
    private static final int SLIDEMENU_POSITION_SALES = 0;//已上架数目下标
    private static final int SLIDEMENU_POSITION_NO_SHELVES = 1;//已下架数目下标

    /**
     * Task ids tag each REST request so refreshUI can tell the replies apart; they must stay
     * distinct from one another.
     */
    private final int QUERY_WEICUSTOMER_PRODUCT_TASK_ID = 1001;
    private final int DELETE_PRODUCT_TASK_ID = 1002;//删除商品
    private final int SHELVES_COUNT_TASK_ID = 1003;//获取已上架商品数目
    private final int GOODS_COUNT_TASK_ID = 1004;//获取全部商品数目
    private final int CATEGORY_LIST_TASK_ID = 1005;//获取自定义分类列表

    //view
    PullToRefreshSwipeMenuListView pullToRefreshListView;
    /**
     * Views from the activity layout; menuLinLay is the pinned copy of the header menu that
     * layoutTopMenuView shows once the header copy scrolls out of view.
     */
    TextView orderTxtView;//排序
    View menuLinLay;//筛选菜单布局

    /**
     * Views from the inflated list header, set in initHeaderView; topMenuLinLay is the in-list
     * twin of menuLinLay.
     */
    private View topView;//头部布局
    TextView emptyTxtView;//头部没有商品视图
    private View topEmptyViewRelay;//没有商品布局
    /**
     * Its tag holds the last shown count as a string, and a tag of "0" stops both the show and the
     * hide animation.
     */
    TextView tipsTxtView;//悬浮显示的数目
    private GoodsSortMenuLayout goodsSortMenuLayout;//筛选菜单
    /**
     * Lives in the activity layout, whereas goodsSortMenuLayout lives in the header; the two are
     * kept in step by cloneStatus in onMenuDismiss.
     */
    GoodsSortMenuLayout goodsSortMenuLayoutTemp;//筛选菜单(临时)
    RelativeLayout topReLay;
    private TwinklingRefreshLayout refreshLayout;
    private ButtomLoadingView mButtomLoadingView;
    private Button emptyBtn;
    private View topMenuLinLay;//头部菜单布局

    //data
    private CommonReceiver commonReceiver;
    /**
     * Filter values set only in onMenuDismiss and passed unchanged to requestProduct; any of them
     * may be null, as the first call from initUI passes nulls.
     */
    private String orderField;//筛选排序
    private String isShelves;//筛选1:已上架；0：未上架
    private String is_recommend;//是否有推荐 1：有推荐；0：无推荐
    private String is_top;//是否有置顶 1：有置顶；0：无置顶
    private String categorys;//自定义分类
    private String isNeedIdentityCard;//是否为实名馆
    private String source;//商品来源
    /**
     * Sent to the server as "1" when true and "0" when false.
     */
    boolean isIllegalShelves = false;//是否为违规商品
    /**
     * Read by refreshUI to decide whether a list reply ends the refresh header and replaces the
     * list, or ends the load-more footer.
     */
    boolean isPullDownToRefresh = true;//是否为下拉刷新， false则为上拉加载更多
    int defaultSlideMenuPosition = SLIDEMENU_POSITION_SALES;//筛选菜单默认展开位置， 默认为已上架
    boolean isIniting = true;//是否正在初始化
    /**
     * Holds the product of the most recent delete request; the delete reply in refreshUI removes
     * and counts whatever this field holds when that reply arrives.
     */
    private MarketProduct delMarketProduct;//删除的商品
    /**
     * Registered in initReceiver and unregistered in onDestroy.
     */
    private GoodsStateReceiver goodsStateReceiver;//商品状态接收器   上下架、编辑、删除更新ListView

    @Override
    protected int getLayoutResID() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_goods_manager1;
    }

    /**
     * Starts without the position extra, so the default SLIDEMENU_POSITION_SALES applies.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GoodsManagerActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityNoShelves(Context context) {
        // Adds the extra so initUI reads SLIDEMENU_POSITION_NO_SHELVES instead of the default.
        Intent intent = new Intent(context, GoodsManagerActivity.class);
        intent.putExtra(EXTRA_DEFAULT_SLIDEMENU_POSITION_KEY, SLIDEMENU_POSITION_NO_SHELVES);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Unregisters both local receivers; the null checks cover an instance whose initUI never
        // ran.
        super.onDestroy();
        if (goodsStateReceiver != null)
            LocalBroadcastManager.getInstance(GoodsManagerActivity.this).unregisterReceiver(goodsStateReceiver);
        if (commonReceiver != null)
            LocalBroadcastManager.getInstance(GoodsManagerActivity.this).unregisterReceiver(commonReceiver);

    }

    @Override
    public void initUI() {
        // Order matters: views are found first, initListView needs pullToRefreshListView and
        // goodsSortMenuLayoutTemp, and refreshLayout must be set up before the closing
        // onMenuDismiss call, which calls refreshLayout.onRefresh.
        super.initUI();
        orderTxtView = (TextView) findViewById(R.id.orderTxtView);
        tipsTxtView = (TextView) findViewById(R.id.tipsTxtView);
        pullToRefreshListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.pullToRefreshListView);
        goodsSortMenuLayoutTemp = (GoodsSortMenuLayout) findViewById(R.id.goodsSortMenuLayoutTemp);
        menuLinLay = findViewById(R.id.menuLinLay);
        topReLay = (RelativeLayout) findViewById(R.id.topReLay);

        // Read from the launching intent; 0 when the screen was opened through startActivity.
        defaultSlideMenuPosition = getIntent().getIntExtra(EXTRA_DEFAULT_SLIDEMENU_POSITION_KEY, SLIDEMENU_POSITION_SALES);

        // Both views sit in the activity layout, outside the list header, and are handled by
        // onClick.
        findViewById(R.id.rightBtn).setOnClickListener(this);
        findViewById(R.id.searchLinLay).setOnClickListener(this);

        // Receivers are registered before any request is sent.
        initReceiver();

        //初始化头部布局
        initListView();

        //listview滚动监听
        pullToRefreshListView.getRefreshableView().setOnScrollListener(new TipScrollListener(GoodsManagerActivity.this));
        //全局布局监听
        pullToRefreshListView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new InitLayoutListener(GoodsManagerActivity.this));

        // TwinklingRefreshLayout drives pull-down refresh and load-more for the inner list, which
        // is why initHeaderView disables the mode of the pull-to-refresh wrapper.
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new GoodsRefreshListener(GoodsManagerActivity.this));
        // Refresh header cycles through three stock holo colours.
        ProgressLayout progressLayout = new ProgressLayout(this);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        refreshLayout.setHeaderView(progressLayout);
        // Targets the inner list view rather than the pull-to-refresh wrapper.
        refreshLayout.setTargetView(pullToRefreshListView.getRefreshableView());

        // Footer view shown while more pages load.
        mButtomLoadingView = new ButtomLoadingView(this);
        refreshLayout.setBottomView(mButtomLoadingView);

        // Applies the starting filter as if the header menu had just been dismissed: shelved
        // goods, not illegal, first sort field, no other limits; if that sort field is non-empty,
        // this also starts the first load.
        onMenuDismiss(goodsSortMenuLayout, "1", false, GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD[0],
                null, null, null, null, null);

    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        // Dispatches on task id; whatever the task or outcome, the progress dialog is dismissed at
        // the end.
        super.refreshUI(taskId, msg);
        if (taskId == QUERY_WEICUSTOMER_PRODUCT_TASK_ID) {
            // pageNum is incremented after every successful list response, so 1 here with a
            // pull-down refresh means this response ends the refresh; otherwise it ends the
            // load-more footer instead.
            if (pageNum == 1 && isPullDownToRefresh) {
                refreshLayout.finishRefreshing();
            } else {
                refreshLayout.finishLoadmore();
            }

            if (msg.getIsSuccess()) {
                // A missing reply object or missing list counts like a failure and sets the tip
                // tag to "0", which stops the count tip from animating.
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                ShopManagerGoodsAdapter adapter = (ShopManagerGoodsAdapter) pullToRefreshListView.getRefreshableView()
                        .getBaseAdapter();
                List marketProducts = responseObj != null ? responseObj.getData_lists() : null;
                if (marketProducts != null) {
                    // A pull-down refresh, or any response for page 1, replaces the list, while
                    // load-more appends to it. The flag must be set before requestProduct, because
                    // the same response handler serves both cases.
                    if (isPullDownToRefresh || pageNum == 1) {//下拉刷新刷新时需要清除所有数据，否则只添加数据
                        // Under the shelved filter the list's total_results overwrites the shared
                        // shelved count, so the tip matches the list just loaded.
                        if ("1".equals(isShelves)) {
                            VKConstants.SHELVES_GOODS_COUNT = responseObj.getTotal_results();
                        }
                        adapter.getDataList().clear();
                    }

                    // Adds the same list that was null-checked above as marketProducts.
                    adapter.getDataList().addAll(responseObj.getData_lists());
                    adapter.notifyDataSetChanged();
                } else {
                    tipsTxtView.setTag("0");
                }
            } else {
                tipsTxtView.setTag("0");
            }
            // The page advances only when the request succeeded, so the next load-more asks for a
            // failed page again. Only resetting pageNum to 1 starts the list over.
            if (msg.getIsSuccess()) pageNum++;
            // Also closes the pull-to-refresh wrapper, even though its own pull mode is disabled.
            pullToRefreshListView.onRefreshComplete();

            // Runs after every list reply, so the empty view follows the adapter count whether or
            // not the reply succeeded.
            switchEmptyView();
        } else if (taskId == DELETE_PRODUCT_TASK_ID) {
            if (msg.getIsSuccess()) {
                // Removes the stored product by equality from the adapter data.
                ShopManagerGoodsAdapter adapter = (ShopManagerGoodsAdapter) pullToRefreshListView.getRefreshableView()
                        .getBaseAdapter();
                adapter.getDataList().remove(delMarketProduct);
                adapter.notifyDataSetChanged();

                // A shelves value of "1" marks a shelved product, so only those lower the shelved
                // count as well.
                if ("1".equals(delMarketProduct.getShelves())) {
                    GoodsTipUtil.shelvesSubGoodsCount();//删除一个已上架的商品则已上架商品数量减1
                }
                GoodsTipUtil.wareHoseSubGoodsCount();//删除一个商品则商品总数减1

                // Broadcasts the deletion with both the product id and its wk_itemid.
                GoodsReceiverUtil.sendDelGoodsReceiver(GoodsManagerActivity
                        .this, delMarketProduct.getId(), delMarketProduct.getWk_itemid());

                ToastUtil.showCenterForBusiness(this, getResources().getString(R.string.delete_suc));
            } else {
                ToastUtil.showCenter(this, getResources().getString(R.string.delete_fail_retry_later));
            }
        } else if (taskId == SHELVES_COUNT_TASK_ID) {
            if (msg.getIsSuccess()) {
                // The count arrives as a string; a value that MathUtil.isNumber rejects leaves the
                // old shared count in place, as does a failed request.
                MarketProduct marketProduct = (MarketProduct) msg.getObj();
                if (marketProduct != null) {
                    String count = marketProduct.getCount();
                    if (MathUtil.isNumber(count)) {
                        VKConstants.SHELVES_GOODS_COUNT = Integer.parseInt(count);
                    }
                }
            }
        } else if (taskId == GOODS_COUNT_TASK_ID) {
            if (msg.getIsSuccess()) {
                // Same handling as the shelved count, but for the total count of goods.
                MarketProduct marketProduct = (MarketProduct) msg.getObj();
                if (marketProduct != null) {
                    String count = marketProduct.getCount();
                    if (MathUtil.isNumber(count))
                        VKConstants.WARE_HOSE_GOODS_COUNT = Integer.parseInt(count);
                }
            }
        } else if (taskId == CATEGORY_LIST_TASK_ID) {
            // On success the empty view is first redrawn for the current network state; on failure
            // neither menu changes.
            if (msg.getIsSuccess()) {
                initEmptyView();
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                if (responseObj != null) {
                    List customCategoryList = (ArrayList) responseObj.getDatalist();
                    // Both menus always get the same data; an empty list, a missing list or a
                    // missing reply passes null to both.
                    if (customCategoryList != null && customCategoryList.size() > 0) {
                        goodsSortMenuLayout.initGoodsSortMenuData(customCategoryList);//初始化菜单列表数据
                        goodsSortMenuLayoutTemp.initGoodsSortMenuData(customCategoryList);//初始化菜单列表数据
                    } else {
                        goodsSortMenuLayout.initGoodsSortMenuData(null);//初始化菜单列表数据
                        goodsSortMenuLayoutTemp.initGoodsSortMenuData(null);//初始化菜单列表数据
                    }
                } else {
                    goodsSortMenuLayout.initGoodsSortMenuData(null);//初始化菜单列表数据
                    goodsSortMenuLayoutTemp.initGoodsSortMenuData(null);//初始化菜单列表数据
                }
            }
        }

        dismissProgressDialog();
    }

    /**
     * 初始化广播接收器
     */
    private void initReceiver() {
        goodsStateReceiver = new GoodsStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.wellatra.seltelor.market.del.goods");//删除商品
        intentFilter.addAction("com.wellatra.seltelor.market.downupshelves.goods");//上下架商品
        intentFilter.addAction("com.wellatra.seltelor.market.edit.goods");//编辑商品
        commonReceiver = new CommonReceiver(this, this);
        IntentFilter commonReceiverFilter=new IntentFilter();
        commonReceiverFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        LocalBroadcastManager.getInstance(GoodsManagerActivity.this).registerReceiver(goodsStateReceiver, intentFilter);
        LocalBroadcastManager.getInstance(GoodsManagerActivity.this).registerReceiver(commonReceiver, commonReceiverFilter);

    }

    /**
     * Finds the broadcast product in the current list by wk_itemid and then deletes, filters out
     * or updates that row according to the action.
     */
    public class GoodsStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // The extra is cast to MarketProduct; a failed cast is caught, and a missing or wrong
            // extra ends handling with no change.
            MarketProduct tmpMarketProduct = null;
            try {
                tmpMarketProduct = (MarketProduct) intent.getSerializableExtra("marketProduct");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tmpMarketProduct == null) {
                return;
            }

            ShopManagerGoodsAdapter adapter = (ShopManagerGoodsAdapter) pullToRefreshListView.getRefreshableView()
                    .getBaseAdapter();
            int count = adapter.getCount();
            MarketProduct currentMarketProduct = null;
            int i = 0;
            // Linear scan over the adapter; currentMarketProduct is cleared on each miss, so after
            // the loop null means no match, which also happens whenever the broadcast wk_itemid is
            // empty.
            for (; i < count; i++) {
                currentMarketProduct = adapter.getItem(i);
                if (currentMarketProduct != null && !Util.isEmpty(tmpMarketProduct.getWk_itemid()) && tmpMarketProduct.getWk_itemid()
                        .equals(currentMarketProduct.getWk_itemid())) {//找到该条数据
                    break;
                }
                currentMarketProduct = null;
            }

            // A product not in the list is ignored, except that a shelving change starts a top
            // refresh, since the product may now match the current filter.
            if (currentMarketProduct == null) {//列表中没有该条数据
                if ("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())) {//上下架则本次下拉刷新一次
                    pullToRefreshListView.setTopRefreshing();
                }
                return;
            }

            // Deletion triggers a recount of both counts before the row is dropped.
            if ("com.wellatra.seltelor.market.del.goods".equals(intent.getAction())) {//删除商品
                requestCount();
                adapter.getDataList().remove(currentMarketProduct);
                adapter.notifyDataSetChanged();
            } else if ("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())) {//上下架商品
                requestCount();
                // A row is removed when its new shelves state no longer matches the filter; with
                // filter "1" and a broadcast shelves of "0", the row goes. With any other filter
                // value the row stays.
                if ("1".equals(isShelves)) {//已上架
                    if ("0".equals(tmpMarketProduct.getShelves())) {//下架则删除该商品
                        adapter.getDataList().remove(currentMarketProduct);
                        adapter.notifyDataSetChanged();
                    }
                } else if ("0".equals(isShelves)) {//未上架
                    if ("1".equals(tmpMarketProduct.getShelves())) {//上架则删除该商品
                        adapter.getDataList().remove(currentMarketProduct);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if ("com.wellatra.seltelor.market.edit.goods".equals(intent.getAction())) {//编辑商品
                // Only title, index image and sku are copied into the existing row object; other
                // fields keep their old values.
                currentMarketProduct.setTitle(tmpMarketProduct.getTitle());
                currentMarketProduct.setIndex_image(tmpMarketProduct.getIndex_image());
                currentMarketProduct.setSku(tmpMarketProduct.getSku());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化头部布局
     */
    private void initHeaderView() {
        // Builds the list header holding the header menu and the empty view; it is added as a list
        // header, so adapter positions lag list positions by the header count.
        topView = inflateView(R.layout.goods_manager_header);
        topEmptyViewRelay = topView.findViewById(R.id.emptyRelay);
        emptyBtn = (Button) topView.findViewById(R.id.emptyBtn);
        emptyTxtView = (TextView) topEmptyViewRelay.findViewById(R.id.emptyTxtView);
        // Hidden until switchEmptyView finds the adapter empty.
        topEmptyViewRelay.setVisibility(View.GONE);
        topMenuLinLay = topView.findViewById(R.id.topMenuLinLay);
        goodsSortMenuLayout = (GoodsSortMenuLayout) topView.findViewById(R.id.goodsSortMenuLayout);
        topView.findViewById(R.id.addGoodsTxtView).setOnClickListener(this);
        topView.findViewById(R.id.goodsCategoryTxtView).setOnClickListener(this);
        topView.findViewById(R.id.batchManagerTxtView).setOnClickListener(this);
        topView.findViewById(R.id.moveTxtView).setOnClickListener(this);
        topView.findViewById(R.id.customerSortTxtView).setOnClickListener(this);

        // Pull handling of the wrapper is turned off, because refreshLayout does the refreshing.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);//取消刷新
        // Needs emptyTxtView and emptyBtn, which are found just above.
        initEmptyView();
        pullToRefreshListView.getRefreshableView().addHeaderView(topView);
    }

    private void initListView() {
        // The header is built and added before the adapter is set below.
        initHeaderView();
        pullToRefreshListView.getRefreshableView().setMenuCreator(new SwipeMenuCreatorImpl(this));
        pullToRefreshListView.getRefreshableView().setOnMenuItemClickListener(this);
        pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        // A colour 0 drawable and cache colour hint give a transparent divider and background
        // cache.
        pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(0));
        pullToRefreshListView.getRefreshableView().setCacheColorHint(0);
        pullToRefreshListView.getRefreshableView().setAdapter(new ShopManagerGoodsAdapter(this));

        // Both menu copies report to onMenuDismiss, which syncs each into the other.
        goodsSortMenuLayout.setOnSortMenuDismissListener(this);
        goodsSortMenuLayoutTemp.setOnSortMenuDismissListener(this);
    }

    // 显示tipTxtView的动画
     void showTipTxtViewAnim() {
        if ("1".equals(isShelves)) {
            // A negative shelved count is clamped to 0 and written back to the shared static.
            if (VKConstants.SHELVES_GOODS_COUNT < 0) VKConstants.SHELVES_GOODS_COUNT = 0;
            tipsTxtView.setText(String.format(getString(R.string.total_sale_count), VKConstants.SHELVES_GOODS_COUNT));
            tipsTxtView.setTag(VKConstants.SHELVES_GOODS_COUNT + "");
        } else if ("0".equals(isShelves)) {
            // Unshelved count is total minus shelved, floored at 0: a total of 12 with 5 shelved
            // gives 7, and 3 with 5 gives 0.
            int value = VKConstants.WARE_HOSE_GOODS_COUNT - VKConstants.SHELVES_GOODS_COUNT;
            if (value < 0) value = 0;
            tipsTxtView.setText(String.format(getString(R.string.total_no_shelve_count), value));
            tipsTxtView.setTag(value + "");
        }
        // For a filter other than "1" or "0", the text and tag are left from the last call.
        if (!"0".equals(tipsTxtView.getTag()) &&
                (tipsTxtView.getVisibility() != View.VISIBLE || tipsTxtView.getAlpha() != 1)) {
            com.nineoldandroids.animation.ObjectAnimator hidenTipsTxtAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipsTxtView, "alpha", 0, 1);
            hidenTipsTxtAnim.setDuration(400);
            hidenTipsTxtAnim.addListener(new GoodsManagerTipsShowListener(GoodsManagerActivity.this)); //tipsTxtView动画监听
            hidenTipsTxtAnim.start();
        }
    }

    Runnable hiddenTipTxtViewAnimRunable = new HideTipRunnable(this);

    // 隐藏tipTxtView的动画
     void hiddenTipTxtViewAnim() {
        if (!"0".equals(tipsTxtView.getTag()) &&
                (tipsTxtView.getVisibility() != View.INVISIBLE || tipsTxtView.getAlpha() != 0)) {
            com.nineoldandroids.animation.ObjectAnimator hidenTipsTxtAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipsTxtView, "alpha", 1, 0);
            hidenTipsTxtAnim.setDuration(400);
            hidenTipsTxtAnim.addListener(new GoodsManagerTipsToggleListener(GoodsManagerActivity.this)); //tipsTxtView动画监听
            hidenTipsTxtAnim.start();
        }
    }

    /**
     * 切换空视图布局
     */
    private void switchEmptyView() {
        // The count is the adapter's, so header rows are not included.
        if (((ShopManagerGoodsAdapter) pullToRefreshListView.getRefreshableView()
                .getBaseAdapter()).getCount() == 0) {//没有商品数据
            // Stretches the empty view to fill the list below the header menu: a list 1000 px high
            // with the menu bottom at 300 px gives 700 px.
            topEmptyViewRelay.getLayoutParams().height = pullToRefreshListView.getHeight() - topMenuLinLay.getBottom();
            topEmptyViewRelay.setVisibility(View.VISIBLE);
        } else {
            topEmptyViewRelay.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化无商品布局
     */
    private void initEmptyView() {
        // setTextSize with a bare number uses sp units.
        emptyTxtView.setTextSize(16);
        // Online, the button is hidden but still labelled with the add-goods string; onClick uses
        // that label to choose between adding goods and reloading.
        if (NetworkUtil.isNetWorking(this)) {//有网络
            emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.zw_icon3), null, null);
            emptyTxtView.setText(getString(R.string.dont_have_type_of_goods));
            Button emptyBtn = (Button) topEmptyViewRelay.findViewById(R.id.emptyBtn);
            emptyBtn.setVisibility(View.GONE);
            emptyBtn.setText(getString(R.string.tianjiashangpin));
            emptyBtn.setOnClickListener(this);
        } else {//无网络
            emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                    .getDrawable(R.drawable.icon_net_error_sm), null, null);
            emptyTxtView.setText(getString(R.string.network_anomalies));
            emptyBtn.setVisibility(View.VISIBLE);
            emptyBtn.setText(getString(R.string.str_reload));
            emptyBtn.setOnClickListener(this);
        }
    }

    /**
     * 布局头部菜单视图
     */
     void layoutTopMenuView() {
        // Top of the header menu relative to the list: header top plus menu offset within the
        // header. With the header at -150 and the menu 100 px into it, the sum is -50, so the
        // header menu has scrolled away.
        int menuDiffLen = topView.getTop() + topMenuLinLay.getTop();
        // Only one of the two menu copies is visible at a time, so the menu looks pinned once it
        // reaches the list top.
        if (menuDiffLen < 0) {
            menuLinLay.setVisibility(View.VISIBLE);
            topMenuLinLay.setVisibility(View.INVISIBLE);
        } else {
            menuLinLay.setVisibility(View.INVISIBLE);
            topMenuLinLay.setVisibility(View.VISIBLE);
        }
        menuDiffLen = Math.max(menuDiffLen, 0);

        // Places the pinned copy just below topReLay, pushed down by the header menu's offset
        // while that menu is still on screen, so the two line up when they swap.
        int menuTop = topReLay.getMeasuredHeight() + menuDiffLen;
        menuLinLay.layout(0, menuTop, menuLinLay.getMeasuredWidth(), menuTop + menuLinLay.getMeasuredHeight());
    }

    /**
     * 请求商品数目
     */
     void requestCount() {
        // Two independent requests; their replies update the shared shelved and total counts in
        // refreshUI.
        requestShelvesCount();
        requestGoodsSumCount();
    }

    /**
     * 请求已上架商品数目
     */
    private void requestShelvesCount() {
        GoodsRestUsage.shopGoodsShelvesCount(SHELVES_COUNT_TASK_ID, getIdentification(), this);
    }

    /**
     * 请求全部商品数目
     */
    private void requestGoodsSumCount() {
        GoodsRestUsage.shopGoodsCount(GOODS_COUNT_TASK_ID, getIdentification(), this);
    }

    /**
     * 请求自定义分类
     */
     void requestCategory() {
        // The reply fills both filter menus in refreshUI.
        CategoryRestUsage.categoryLists(CATEGORY_LIST_TASK_ID, getIdentification(), this);
    }

    /**
     * 请求微店商品列表
     */
     void requestProduct() {
        // Sends the current pageNum and filters; sort direction is always "DESC", and the illegal
        // flag becomes "1" or "0".
        GoodsRestUsage.weiCategoryGoodsNoCategoryId(this, QUERY_WEICUSTOMER_PRODUCT_TASK_ID,
                this.getIdentification(), pageNum, is_recommend, is_top, orderField,
                categorys, "DESC", isShelves, isIllegalShelves ? "1" : "0", isNeedIdentityCard, source);
    }

    public void requestDelProduct(String wkItemid) {
        // The progress dialog stays up until refreshUI handles the delete reply.
        this.showProgressDialog();
        GoodsRestUsage.delete(DELETE_PRODUCT_TASK_ID, getIdentification(), this, wkItemid);
    }

    /**
     * Stores the product before the request so the reply handler knows which row to remove; a null
     * item sends nothing.
     */
    private void delProduct(int position) {
        ShopManagerGoodsAdapter adapter = ((ShopManagerGoodsAdapter) pullToRefreshListView.getRefreshableView()
                .getBaseAdapter());
        MarketProduct marketProduct = adapter.getItem(position);

        if (marketProduct != null) {
            delMarketProduct = marketProduct;
            requestDelProduct(delMarketProduct.getWk_itemid());//删除该商品
        }
    }

    // SwipeMenuListView item点击
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only the first swipe-menu button deletes; other indexes do nothing, and false is
        // returned for every index.
        if (index == 0) {//删除商品
            delProduct(position);
        }
        return false;
    }

    // ListView item点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 进入商品操作页
        position -= pullToRefreshListView.getRefreshableView().getHeaderViewsCount();

        ShopManagerGoodsAdapter adapter = ((ShopManagerGoodsAdapter) pullToRefreshListView.getRefreshableView()
                .getBaseAdapter());
        MarketProduct marketProduct = adapter.getItem(position);
        if (marketProduct != null) {
            ProductOperateActivity.startActivity(this, marketProduct);
        }
    }

    @Override
    public void onClick(View view) {
        // Most header buttons log a tap statistic with the current page name and then open their
        // screen.
        switch (view.getId()) {
            case R.id.addGoodsTxtView:
                IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "addgoods", "tap");
                goToAddSelfRunActivity();
                break;
            case R.id.goodsCategoryTxtView:
                IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "goodclassify", "tap");
                CategoriesActivity.startActivity(this, getString(R.string.shangpinfenlei), false);
                break;
            case R.id.batchManagerTxtView:
                IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "batchmanege", "tap");
                GoodsBatchManageActivity.startActivity(this);
                break;
            case R.id.customerSortTxtView:
                CategoriesActivity.startActivity(this, getString(R.string.custom_sort), true);
                break;
            case R.id.searchLinLay:
                SearchActivity.startActivityGoodSelf(this);
                IStatistics.getInstance(GoodsManagerActivity.this).pageStatistic("shopmanage", "goodsearch", "tap");
                break;
            case R.id.rightBtn:
                // Copies title, location and logo from the application's shop into a new Shop, and
                // the preview receives the location as its url.
                Shop shop = new Shop();
                shop.setTitle(MdSellerApplication.getInstance().getShop().getTitle());
                shop.setLocation(MdSellerApplication.getInstance().getShop().getLocation());
                shop.setLogo(MdSellerApplication.getInstance().getShop().getLogo());

                Intent intent = new Intent(this, PreviewActivity.class);
                intent.putExtra("title", shop.getTitle());
                intent.putExtra("url", shop.getLocation());
                intent.putExtra("shop", shop);
                startActivity(intent);
                IStatistics.getInstance(GoodsManagerActivity.this).pageStatistic("shopmanage", "shopreview", "tap");
                break;
            default:
                // The empty button shares this default branch; its label tells the add-goods state
                // from the reload state set in initEmptyView.
                if (view == emptyBtn) {
                    if (getString(R.string.tianjiashangpin).equals(emptyBtn.getText().toString())) {
                        goToAddSelfRunActivity();
                    } else {
                        // Reload starts again from page 1 as a pull-down refresh, so the reply
                        // replaces the list instead of appending to it.
                        isPullDownToRefresh = true;
                        pageNum = 1;
                        requestCategory();
                        requestCount();
                        requestProduct();
                    }
                }
                break;
        }
    }

    private void goToAddSelfRunActivity() {
        // Logs the tap under the shop entrance page before opening the add screen.
        IStatistics.getInstance(GoodsManagerActivity.this).pageStatistic("shop_entrance", "addbuygoods", "tap");
        AddSelfRunActivity.startAddActivity(this);
    }

    /**
     * 筛选结果
     *
     * @param view          排序视图
     * @param isShelves     是否已上架   1为已上架，0为未上架
     * @param isIllegal     是否违规    true为违规
     * @param sortType      排序字段
     * @param is_recommend  是否推荐商品
     * @param is_top        是否置顶商品
     * @param isValidUser   是否实名
     * @param source        商品来源
     * @param categories    商品分组
     */
    @Override
    public void onMenuDismiss(GoodsSortMenuLayout view, String isShelves, boolean isIllegal,
                              String sortType, String is_recommend, String is_top, String isValidUser,
                              String source, String categories) {
        // Copies the dismissed menu's state into the other copy, so the pinned and header menus
        // always show the same filter.
        if (view == goodsSortMenuLayout) {
            goodsSortMenuLayoutTemp.cloneStatus(view);
        } else {
            goodsSortMenuLayout.cloneStatus(view);
        }
        // Stores the filters that requestProduct reads on its next call.
        this.isShelves = isShelves;
        this.isIllegalShelves = isIllegal;
        this.orderField = sortType;//筛选条件
        this.is_recommend = is_recommend;
        this.is_top = is_top;
        this.isNeedIdentityCard = isValidUser;
        this.source = source;
        this.categorys = categories;

        // An empty sort field stores the filters but starts no refresh.
        if (!Util.isEmpty(sortType)) {///请求列表数据
            refreshLayout.onRefresh(refreshLayout);
        }
    }

    private void statistics() {
        IStatistics.getInstance(GoodsManagerActivity.this).pageStatistic("shopmanage", orderField, "tap");
    }

    @Override
    public void onHomeKeyPressed() {

    }

    @Override
    public void onHomeKeyLongPressed() {

    }

    @Override
    public void onNetworkChaged(NetStatus netStatus) {
        if (netStatus != NetStatus.ERROR) {
            emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.zw_icon3), null, null);
            emptyTxtView.setText(getString(R.string.dont_have_type_of_goods));

            Button emptyBtn = (Button) topEmptyViewRelay.findViewById(R.id.emptyBtn);
            emptyBtn.setVisibility(View.GONE);
            emptyBtn.setText(getString(R.string.tianjiashangpin));
        }
    }

}
