/*
 * Shows paged search results for one of several search types: marketplace goods in a
 * pull-to-refresh staggered grid, or shops, seller orders or the seller's own goods in a
 * pull-to-refresh swipe-menu list. initUI reads the factory arguments, and then initList chooses
 * the adapter, empty-state text and visible view for searchTypeInt and starts a top refresh.
 * loadMore sends the REST request that matches the search type, tagged with a task id. refreshUI
 * routes each response by that id into the adapter, advances pageNum and toggles the empty layout.
 * The fragment also handles swipe-to-delete of own goods, switching the goods grid between one and
 * two columns, and sliding the back-to-top button in and out.
 */
package com.wellatra.seltelor.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ProsperShopV3Adapter;
import com.wellatra.seltelor.adapters.SearchResultGoodsV3Adapter;
import com.wellatra.seltelor.adapters.ShopManagerGoodsAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.swipemenu.SwipeMenuCreatorImpl;
import com.wellatra.seltelor.ordermanager.base.adapter.SellerOrderAdapter;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshStaggeredGridView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

import java.util.List;

public class SearchResultFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
    /**
     * Bundle keys shared by the two factory methods and initUI. A key that a factory does not put
     * reads back as null for strings and 0 for ints.
     */
    private static final String AID_KEY = "aId";
    private static final String KEY_WORD_KEY = "keyWord";
    private static final String ORDER_TYPE_KEY = "orderType";
    private static final String LABEL_KEY = "label";
    private static final String CAT_ID_KEY = "catId";
    private static final String CATEGORY_ID_KEY = "categoryId";

    /**
     * Switch types double as column counts for the goods grid: LIST is one column and GRID is two.
     * NONE means no preference was given, which initList treats the same as GRID.
     */
    public static final int SWITCH_TYPE_NONE_INT = -1;
    public static final int SWITCH_TYPE_LIST_INT = 1;
    public static final int SWITCH_TYPE_GRID_INT = 2;
    private static final String SEARCH_TYPE_INT_KEY = "searchTypeInt";
    private static final String CLASSIFY_ID_KEY = "classifyId";
    private static final String DEFAULT_SWITCH_TYPE_KEY = "defaultSwitchType";
    private String aId;
    private String keyWord;
    private String orderType;
    private String label;
    private String catId;
    private String categoryId;
    private String classifyId;
    private int searchTypeInt;
    /**
     * Task ids tag each request so that refreshUI can tell which response arrived. Both own-goods
     * requests share 1004 because they fill the same ShopManagerGoodsAdapter.
     */
    private final int SEARCH_PRODUCT_TASK_ID = 1001;
    private final int SEARCH_ORDER_TASK_ID = 1002;
    private final int SEARCH_SHOP_LISTS_TASK_ID = 1003;
    private final int SEARCH_GOODS_SELF_LISTS_TASK_ID = 1004;
    private final int DELETE_SELF_PRODUCT_TASK_ID = 1005;
    /**
     * Holds the product whose delete request is in flight, so that refreshUI can remove that same
     * object from the adapter once the server confirms.
     */
    private MarketProduct delMarketProduct;
    protected PullToRefreshSwipeMenuListView pullToRefreshListView;
    protected PullToRefreshStaggeredGridView goodsGridView;
    /**
     * 回到顶部按钮
     */
    protected ImageView backTopImgView;
    protected RelativeLayout emptyRelay;
    protected TextView emptyTxtView;
    protected Button emptyBtn;
    protected View mRootView;
    /**
     * Decides whether the list-based branches of refreshUI clear the adapter before appending a
     * page. The goods grid branch asks goodsGridView instead.
     */
    boolean isPullDownToRefresh = true;
    /**
     * Overwritten in initUI from the arguments, which both factories always fill.
     */
    private int defaultSwitchType = SWITCH_TYPE_NONE_INT;


    /**
     * Builds a general search. aId and classifyId are never put here, so they read back as null,
     * and requestProduct then takes its non-shop branch.
     */
    public static SearchResultFragment newInstance(String keyword, String label, String orderType, String catId, String categoryId, int searchTypeInt, int defaultSwitchType) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LABEL_KEY, label);
        bundle.putString(ORDER_TYPE_KEY, orderType);
        bundle.putString(KEY_WORD_KEY, keyword);
        bundle.putString(CATEGORY_ID_KEY, categoryId);
        bundle.putString(CAT_ID_KEY, catId);
        bundle.putInt(SEARCH_TYPE_INT_KEY, searchTypeInt);
        bundle.putInt(DEFAULT_SWITCH_TYPE_KEY, defaultSwitchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a goods search scoped to one shop. The search type is fixed to GOODSSEARCHTYPE and
     * aId is set, so requestProduct uses the shop branch; catId and categoryId read back as null.
     */
    public static SearchResultFragment newInstanceInWpShopGoods(String aId, String keyWord, String label, String orderType, String classifyId, int defaultSwitchType) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AID_KEY, aId);
        bundle.putString(LABEL_KEY, label);
        bundle.putString(ORDER_TYPE_KEY, orderType);
        bundle.putString(KEY_WORD_KEY, keyWord);
        bundle.putString(CLASSIFY_ID_KEY, classifyId);
        bundle.putInt(SEARCH_TYPE_INT_KEY, VKConstants.GOODSSEARCHTYPE.getType());
        bundle.putInt(DEFAULT_SWITCH_TYPE_KEY, defaultSwitchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void initUI() {
        pullToRefreshListView = (PullToRefreshSwipeMenuListView) mRootView.findViewById(R.id.pullToRefreshListView);
        goodsGridView = (PullToRefreshStaggeredGridView) mRootView.findViewById(R.id.goodsGridView);
        backTopImgView = (ImageView) mRootView.findViewById(R.id.backTopImgView);

        emptyRelay = (RelativeLayout) mRootView.findViewById(R.id.emptyRelay);
        emptyTxtView = (TextView) mRootView.findViewById(R.id.emptyTxtView);
        emptyBtn = (Button) mRootView.findViewById(R.id.emptyBtn);

        backTopImgView.setOnClickListener(new SearchResultBackTopClickListener(this));
        if (getArguments() != null) {
            aId = getArguments().getString(AID_KEY);
            keyWord = getArguments().getString(KEY_WORD_KEY);
            label = getArguments().getString(LABEL_KEY);
            orderType = getArguments().getString(ORDER_TYPE_KEY);
            categoryId = getArguments().getString(CATEGORY_ID_KEY);
            catId = getArguments().getString(CAT_ID_KEY);
            classifyId = getArguments().getString(CLASSIFY_ID_KEY);
            searchTypeInt = getArguments().getInt(SEARCH_TYPE_INT_KEY);
            defaultSwitchType = getArguments().getInt(DEFAULT_SWITCH_TYPE_KEY);
        }
        initList();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == SEARCH_PRODUCT_TASK_ID) {
            if (msg.getIsSuccess()) {
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                if (responseObj != null) {
                    // Results are appended only when the grid adapter exists, which initList
                    // guarantees only for GOODSSEARCHTYPE.
                    if (responseObj.getGoods_lists() != null && searchResultGoodsV3Adapter != null) {
                        if (goodsGridView.isPullDownToRefresh()) {
                            searchResultGoodsV3Adapter.getDataList().clear();
                        }
                        searchResultGoodsV3Adapter.getDataList().addAll(responseObj.getGoods_lists());
                        searchResultGoodsV3Adapter.notifyDataSetChanged();
                        pageNum++;
                    }
                }
            }
            goodsGridView.onRefreshComplete();
            switchEmptyView();
        } else if (taskId == SEARCH_SHOP_LISTS_TASK_ID) {
            if (msg.getIsSuccess()) {
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                if (responseObj != null) {
                    if (responseObj.getShop_lists() != null) {
                        // The cast matches the adapter that initList installs for SHOPSEARCHTYPE.
                        ProsperShopV3Adapter adapter = (ProsperShopV3Adapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                        if (isPullDownToRefresh) {
                            adapter.getDataList().clear();
                        }
                        adapter.getDataList().addAll(responseObj.getShop_lists());
                        adapter.notifyDataSetChanged();
                        pageNum++;
                    }
                }
            }
            pullToRefreshListView.onRefreshComplete();
            switchEmptyView();
        } else if (taskId == SEARCH_ORDER_TASK_ID) {
            if (msg.getIsSuccess()) {
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                if (responseObj != null) {
                    if (responseObj.getDatalist() != null) {
                        // SellerOrderAdapter is installed for both NAME_SEARCHTYPE and
                        // PHONE_SEARCHTYPE.
                        SellerOrderAdapter adapter = (SellerOrderAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                        if (isPullDownToRefresh) {
                            adapter.getDataList().clear();
                        }
                        adapter.getDataList().addAll(responseObj.getDatalist());
                        adapter.notifyDataSetChanged();
                        pageNum++;
                    }
                }
            }
            pullToRefreshListView.onRefreshComplete();
            switchEmptyView();
        } else if (taskId == SEARCH_GOODS_SELF_LISTS_TASK_ID) {
            if (msg.getIsSuccess()) {
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                // Serves both own-goods search types, since each installs a
                // ShopManagerGoodsAdapter.
                ShopManagerGoodsAdapter adapter = (ShopManagerGoodsAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                if (responseObj != null && responseObj.getData_lists() != null) {
                    if (isPullDownToRefresh) {
                        adapter.getDataList().clear();
                    }
                    adapter.getDataList().addAll(responseObj.getData_lists());
                    adapter.notifyDataSetChanged();
                    pageNum++;
                }
            }
            pullToRefreshListView.onRefreshComplete();
            switchEmptyView();
        } else if (taskId == DELETE_SELF_PRODUCT_TASK_ID) {
            // Removes delMarketProduct, which delProduct set, from the list by list equality and
            // reports the outcome with a toast. The progress dialog shown by requestDelProduct is
            // dismissed whether the delete succeeded or failed.
            if (msg.getIsSuccess()) {
                ShopManagerGoodsAdapter adapter = (ShopManagerGoodsAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                adapter.getDataList().remove(delMarketProduct);
                adapter.notifyDataSetChanged();
                ToastUtil.showCenter(getActivity(), "删除成功");
            } else {
                ToastUtil.showCenter(getActivity(), "删除失败,请重试");
            }
            dismissProgressDialog();
        }
    }

    /**
     * Wires the list and grid for the current search type and then fires the first load. Only
     * own-goods searches get a swipe menu, and only own-goods and select-goods searches get item
     * clicks.
     */
    private void initList() {
        emptyRelay.setVisibility(View.GONE);
        if (searchTypeInt == VKConstants.GOODS_SELF_SEARCHTYPE.getType()) {
            pullToRefreshListView.getRefreshableView().setEnableSwipeMenu(true);
            pullToRefreshListView.getRefreshableView().setMenuCreator(new SwipeMenuCreatorImpl(getActivity()));
            pullToRefreshListView.getRefreshableView().setOnMenuItemClickListener(this);
            pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        } else if (searchTypeInt == VKConstants.SELECT_GOODS_SEARCHTYPE.getType()) {
            pullToRefreshListView.getRefreshableView().setEnableSwipeMenu(false);
            pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        } else {
            pullToRefreshListView.getRefreshableView().setEnableSwipeMenu(false);
        }
        // BOTH lets the user pull down to reload the first page and pull up to load the next one.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // Dividers are removed by default; the shop branch below restores a 1px divider in the
        // common line colour.
        pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(0));
        pullToRefreshListView.getRefreshableView().setDividerHeight(0);
        pullToRefreshListView.getRefreshableView().setCacheColorHint(0);
        pullToRefreshListView.setOnRefreshListener(new SearchResultSwipeRefreshListener(this));
        initGridView();
        // Each branch sets the empty-state icon, text and button, shows either the grid or the
        // list, and installs the adapter that refreshUI later casts to. Goods search is the only
        // branch that uses the grid and creates searchResultGoodsV3Adapter.
        if (searchTypeInt == VKConstants.GOODSSEARCHTYPE.getType()) {
            emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_save_goods_no_goods), null, null);
            emptyTxtView.setText("还没有商品哦~");
            emptyBtn.setText("去逛逛");
            emptyBtn.setVisibility(View.VISIBLE);
            // Empty-state buttons differ by type: browse for goods and shops, none for orders, add
            // goods for own goods.
            emptyBtn.setOnClickListener(new SearchResultShoppingClickListener(this));
            pullToRefreshListView.setVisibility(View.GONE);
            goodsGridView.setVisibility(View.VISIBLE);
            searchResultGoodsV3Adapter = new SearchResultGoodsV3Adapter(this).setLabel(label);
            goodsGridView.getRefreshableView().setAdapter(searchResultGoodsV3Adapter);
        } else if (searchTypeInt == VKConstants.SHOPSEARCHTYPE.getType()) {
            emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_attention_no_shop), null, null);
            emptyTxtView.setText("还没有店铺哦~");
            emptyBtn.setText("去逛逛");
            emptyBtn.setVisibility(View.VISIBLE);
            emptyBtn.setOnClickListener(new SearchResultShoppingEntryClickListener(this));
            pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.common_line_color)));
            pullToRefreshListView.getRefreshableView().setDividerHeight(1);
            pullToRefreshListView.setVisibility(View.VISIBLE);
            goodsGridView.setVisibility(View.GONE);
            pullToRefreshListView.getRefreshableView().setAdapter(new ProsperShopV3Adapter(this).setLabel(label));
        } else if (searchTypeInt == VKConstants.NAME_SEARCHTYPE.getType() || searchTypeInt == VKConstants.PHONE_SEARCHTYPE.getType()) {
            emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.zw_icon5), null, null);
            emptyTxtView.setText("掌柜,您还没有此类订单!");
            emptyBtn.setVisibility(View.GONE);
            pullToRefreshListView.setVisibility(View.VISIBLE);
            goodsGridView.setVisibility(View.GONE);
            pullToRefreshListView.getRefreshableView().setAdapter(new SellerOrderAdapter(this));
        } else if (searchTypeInt == VKConstants.GOODS_SELF_SEARCHTYPE.getType() || searchTypeInt == VKConstants.SELECT_GOODS_SEARCHTYPE.getType()) {
            emptyTxtView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_save_goods_no_goods), null, null);
            emptyTxtView.setText("您还没有此类商品哦~");
            emptyBtn.setText("添加商品");
            emptyBtn.setVisibility(View.VISIBLE);
            emptyBtn.setOnClickListener(new SearchResultAddGoodsClickListener(this));
            pullToRefreshListView.setVisibility(View.VISIBLE);
            goodsGridView.setVisibility(View.GONE);
            ShopManagerGoodsAdapter adapter = new ShopManagerGoodsAdapter(this);
            pullToRefreshListView.getRefreshableView().setAdapter(adapter);
        }
        /**默认首次请求*/
        if (pullToRefreshListView.getVisibility() == View.VISIBLE) {
            pullToRefreshListView.setTopRefreshing();
        } else {
            // No preference or GRID gives two columns. Any other value is applied directly as the
            // column count; for example, 1 sets a single column and list-style items.
            if (defaultSwitchType == SWITCH_TYPE_NONE_INT || defaultSwitchType == SWITCH_TYPE_GRID_INT) {
                //NOTE 默认显示小图模式
                searchResultGoodsV3Adapter.setSwitchType(SWITCH_TYPE_GRID_INT);
            } else {
                goodsGridView.getRefreshableView().setColumnCount(defaultSwitchType);
                searchResultGoodsV3Adapter.setSwitchType(defaultSwitchType);
            }
            goodsGridView.setTopRefreshing();
        }
    }

    /**
     * Checks whichever of the list or grid is currently visible. With 0 items the empty layout is
     * shown over it; otherwise it is hidden.
     */
    private void switchEmptyView() {
        Adapter adapter = pullToRefreshListView.getVisibility() == View.VISIBLE ? pullToRefreshListView.getRefreshableView().getBaseAdapter() : goodsGridView.getRefreshableView().getAdapter();
        if (adapter.getCount() == 0) {
            emptyRelay.setVisibility(View.VISIBLE);
        } else {
            emptyRelay.setVisibility(View.GONE);
        }
    }

    /**
     * The grid gets its own refresh listener and a scroll listener, separate from the list's
     * listener set in initList.
     */
    private void initGridView() {
        goodsGridView.setMode(PullToRefreshBase.Mode.BOTH);
        goodsGridView.setOnRefreshListener(new SearchResultStaggeredRefreshListener(this));
        goodsGridView.getRefreshableView().setOnScrollListener(new SearchResultScrollListener(this));
    }


    int lastFirstVisibleItem;
    /**
     * While true, showBackTopView, hiddenBackTopView and backTopClick return without acting, so
     * animations never overlap.
     */
    boolean isAniming;

    /**
     * Asks the host to reveal its top layout only when it is a SearchResultActivity, and hides the
     * back-to-top button in either case.
     */
    final void showTopLayAnim() {
        if (getActivity() instanceof SearchResultActivity) {
            ((SearchResultActivity) getActivity()).showTopLayout();
        }
        hiddenBackTopView();
    }

    /**
     * Slides the button up from just below its resting place over 300 ms. The start offset is the
     * measured height plus any RelativeLayout bottom margin; for example, a height of 120 px and a
     * margin of 30 px start it 150 px lower. Calls are skipped while animating or when the button
     * is already VISIBLE.
     */
    final void showBackTopView() {
        if (isAniming) {
            return;
        }
        if (backTopImgView.getVisibility() == View.VISIBLE) {
            return;
        }
        int bottomMargin = 0;
        if (backTopImgView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backTopImgView.getLayoutParams();
            bottomMargin = layoutParams.bottomMargin;
        }
        int offsetY = backTopImgView.getMeasuredHeight() + bottomMargin;
        ObjectAnimator backAnim = ObjectAnimator.ofFloat(backTopImgView, "translationY", offsetY, 0).setDuration(300);
        backAnim.addListener(new SearchResultBackTopShowListener(this));
        backAnim.start();

    }

    /**
     * The reverse of showBackTopView: it moves the button from 0 down by height plus bottom margin
     * over 300 ms, and returns early if the button is already INVISIBLE or an animation is
     * running.
     */
    private void hiddenBackTopView() {
        if (isAniming) {
            return;
        }
        if (backTopImgView.getVisibility() == View.INVISIBLE) {
            return;
        }
        int bottomMargin = 0;
        if (backTopImgView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backTopImgView.getLayoutParams();
            bottomMargin = layoutParams.bottomMargin;
        }
        int offsetY = backTopImgView.getMeasuredHeight() + bottomMargin;
        ObjectAnimator backAnim = ObjectAnimator.ofFloat(backTopImgView, "translationY", 0, offsetY).setDuration(300);
        backAnim.addListener(new SearchResultBackTopHideListener(this));
        backAnim.start();
    }

    /**
     * Created only for goods search; it stays null for the list-based types, and switchListGrid
     * and refreshUI check for that.
     */
    SearchResultGoodsV3Adapter searchResultGoodsV3Adapter;

    /**
     * Toggles the grid between two columns with a dp4 item margin and one column with no margin,
     * tells the adapter the new layout and redraws it. It returns the resulting column count; for
     * example, starting at 2 it sets 1 and returns 1. Without a goods adapter nothing changes and
     * 2 is returned.
     */
    public int switchListGrid() {
        if (searchResultGoodsV3Adapter == null) {
            return SWITCH_TYPE_GRID_INT;
        }
        if (goodsGridView.getRefreshableView().getmColumnCountPortrait() == SWITCH_TYPE_GRID_INT) {
            goodsGridView.getRefreshableView().setColumnCountAndItemMargin(SWITCH_TYPE_LIST_INT, 0);
        } else {
            goodsGridView.getRefreshableView().setColumnCountAndItemMargin(SWITCH_TYPE_GRID_INT, getResources().getDimensionPixelSize(R.dimen.dp4));
        }
        searchResultGoodsV3Adapter.setSwitchType(goodsGridView.getRefreshableView().getmColumnCountPortrait());
        searchResultGoodsV3Adapter.notifyDataSetChanged();
        return goodsGridView.getRefreshableView().getmColumnCountPortrait();

    }

    /**
     * With a shop aId, the keyword is sent only when no classifyId is given, and the method name
     * follows from classifyId. For example, aId "12" with classifyId "5" sends a null keyword and
     * "SearchClassifyGoods". Without aId, "SearchGoods" is used only when both catId and
     * categoryId are empty. A page-view statistic is logged before each request, with the current
     * pageNum as a string.
     */
    private void requestProduct() {
        if (!Util.isEmpty(aId)) {
            // This local variable hides the keyWord field, so the field is never cleared by this
            // method.
            String keyWord = null;
            if (Util.isEmpty(classifyId)) {
                keyWord = this.keyWord;
            }
            String method = Util.isEmpty(classifyId) ? "SearchAidGoods" : "SearchClassifyGoods";
            IStatistics.getInstance(getActivity()).pageStatisticWithGoodsList("goodlist", "pv", "view", classifyId, keyWord, label, null, aId, null, null, null, "" + pageNum);
            FoundRestUsage.searchProsperProductInWpShop(SEARCH_PRODUCT_TASK_ID, getIdentification(), getActivity(), keyWord, classifyId, label, orderType, aId, "" + pageNum, method);
        } else {
            IStatistics.getInstance(getActivity()).pageStatisticWithGoodsList("goodlist", "pv", "view", categoryId, keyWord, label, null, null, null, null, null, "" + pageNum);
            String method = (Util.isEmpty(catId) && Util.isEmpty(categoryId)) ? "SearchGoods" : "SearchCategoryGoods";
            FoundRestUsage.searchProsperProduct(SEARCH_PRODUCT_TASK_ID, getIdentification(), getActivity(), catId, categoryId, keyWord, label, orderType, "" + pageNum, method);
        }
    }

    /**
     * All shown requests carry pageNum as a decimal string, so they fetch the page that refreshUI
     * will append next.
     */
    private void requestGoodsSelf() {
        GoodsRestUsage.queryWeiCustomerProduct(SEARCH_GOODS_SELF_LISTS_TASK_ID, getIdentification(), getActivity(), keyWord, "" + pageNum);
    }

    private void requestGoodsSelfShelves() {
        GoodsRestUsage.queryWeiCustomerShelvesProductKeyWord(SEARCH_GOODS_SELF_LISTS_TASK_ID, getIdentification(), getActivity(), keyWord, "" + pageNum);
    }

    private void requestShop() {
        IStatistics.getInstance(getActivity()).pageStatisticWithShopList(keyWord, label, "" + pageNum);
        FoundRestUsage.searchShopList(SEARCH_SHOP_LISTS_TASK_ID, getIdentification(), getActivity(), keyWord, label, "" + pageNum);
    }

    /**
     * The same keyword goes to exactly one filter: the buyer nickname for a name search or the
     * buyer mobile for a phone search.
     */
    private void requestOrder() {
        String buyerNick = null;
        String buyerMobile = null;
        if (searchTypeInt == VKConstants.NAME_SEARCHTYPE.getType()) {
            buyerNick = keyWord;
        } else if (searchTypeInt == VKConstants.PHONE_SEARCHTYPE.getType()) {
            buyerMobile = keyWord;
        }
        OrderRestUsage.searchOrderList(SEARCH_ORDER_TASK_ID, getIdentification(), getActivity(), 0, "" + pageNum, buyerNick, buyerMobile);
    }

    /**
     * The progress dialog opened here is closed in the DELETE_SELF_PRODUCT_TASK_ID branch of
     * refreshUI.
     */
    public void requestDelProduct(String tableId) {
        showProgressDialog();
        GoodsRestUsage.delete(DELETE_SELF_PRODUCT_TASK_ID, getIdentification(), getActivity(), tableId);
    }

    @Deprecated
    public class GoodsStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                MarketProduct marketProductParam = (MarketProduct) intent.getSerializableExtra("marketProduct");
                if (marketProductParam != null) {
                    CustomBaseAdapter adapter = (CustomBaseAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                    if (adapter != null) {
                        MarketProduct target = null;
                        int count = adapter.getCount();
                        if (searchTypeInt == VKConstants.GOODS_SELF_SEARCHTYPE.getType()) {
                            for (int i = 0; i < count; i++) {
                                MarketProduct marketProduct = (MarketProduct) adapter.getItem(i);
                                // Own goods are matched on wk_itemid, and an empty wk_itemid in
                                // the broadcast matches nothing.
                                if (marketProduct != null && !Util.isEmpty(marketProductParam.getWk_itemid()) && marketProductParam.getWk_itemid().equals(marketProduct.getWk_itemid())) {
                                    target = marketProduct;
                                    break;
                                }
                            }
                            if (target != null) {
                                // For own goods, a delete action removes the row, while an edit
                                // action copies over the title, index image and sku.
                                if ("com.wellatra.seltelor.market.del.goods".equals(intent.getAction())) {
                                    adapter.getDataList().remove(target);
                                    adapter.notifyDataSetChanged();
                                } else if ("com.wellatra.seltelor.market.edit.goods".equals(intent.getAction())) {
                                    target.setTitle(marketProductParam.getTitle());
                                    target.setIndex_image(marketProductParam.getIndex_image());
                                    target.setSku(marketProductParam.getSku());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (searchTypeInt == VKConstants.GOODSSEARCHTYPE.getType()) {
                            for (int i = 0; i < count; i++) {
                                MarketProduct marketProduct = (MarketProduct) adapter.getItem(i);
                                if (marketProduct != null && marketProduct.getId() != null && marketProduct.getId().equals(marketProductParam.getId())) {
                                    target = marketProduct;
                                    break;
                                }
                            }
                            if (target != null) {
                                // For goods search the row stays in place: a delete action clears
                                // wk_itemid and resets both statuses to "0", while an
                                // up/down-shelves action copies over the item id, buy URL and the
                                // status and shelves values.
                                if ("com.wellatra.seltelor.market.del.goods".equals(intent.getAction())) {
                                    target.setWk_itemid(null);
                                    target.setStorage_status("0");
                                    target.setApprove_status("0");
                                    adapter.notifyDataSetChanged();
                                } else if ("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())) {
                                    target.setWk_itemid(marketProductParam.getWk_itemid());
                                    target.setBuy_url(marketProductParam.getBuy_url());
                                    target.setStorage_status(marketProductParam.getStatus());
                                    target.setApprove_status(marketProductParam.getShelves());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (searchTypeInt == VKConstants.SHOPSEARCHTYPE.getType()) {
                            for (int i = 0; i < count; i++) {
                                Shop shop = (Shop) adapter.getItem(i);
                                if (shop != null) {
                                    List<MarketProduct> marketProductList = shop.getMarketProductList();
                                    if (marketProductList != null) {
                                        for (MarketProduct marketProduct : marketProductList) {
                                            if (marketProduct.getId() != null && marketProduct.getId().equals(marketProductParam.getId())) {
                                                target = marketProduct;
                                                // This break leaves only the inner loop; the check
                                                // below then stops the outer loop at the first shop
                                                // that holds the product.
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (target != null) {
                                    break;
                                }
                            }
                            if (target != null) {
                                if ("com.wellatra.seltelor.market.del.goods".equals(intent.getAction())) {
                                    target.setWk_itemid(null);
                                    target.setStorage_status("0");
                                    target.setApprove_status("0");
                                    adapter.notifyDataSetChanged();
                                } else if ("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())) {
                                    target.setWk_itemid(marketProductParam.getWk_itemid());
                                    target.setBuy_url(marketProductParam.getBuy_url());
                                    target.setStorage_status(marketProductParam.getStatus());
                                    target.setApprove_status(marketProductParam.getShelves());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The position is passed straight through from the swipe menu. The product is remembered
     * before the request so that the success branch of refreshUI can remove it; wk_itemid is sent
     * as the table id.
     */
    private void delProduct(int position) {
        ShopManagerGoodsAdapter adapter = (ShopManagerGoodsAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
        MarketProduct product = adapter.getItem(position);
        if (product != null) {
            delMarketProduct = product;
            requestDelProduct(product.getWk_itemid());
        }
    }

    /**
     * Maps the search type to its request and is used for both the first page and later pages. A
     * type that matches none of the branches sends nothing.
     */
    final void loadMore() {
        if (searchTypeInt == VKConstants.GOODSSEARCHTYPE.getType()) {
            requestProduct();
        } else if (searchTypeInt == VKConstants.SHOPSEARCHTYPE.getType()) {
            requestShop();
        } else if (searchTypeInt == VKConstants.NAME_SEARCHTYPE.getType() || searchTypeInt == VKConstants.PHONE_SEARCHTYPE.getType()) {
            requestOrder();
        } else if (searchTypeInt == VKConstants.GOODS_SELF_SEARCHTYPE.getType()) {
            requestGoodsSelf();
        } else if (searchTypeInt == VKConstants.SELECT_GOODS_SEARCHTYPE.getType()) {
            requestGoodsSelfShelves();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views, so they are subtracted to get the adapter index;
        // for example, with one header, position 3 becomes item 2.
        int realy = position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount();
        if (searchTypeInt == VKConstants.GOODS_SELF_SEARCHTYPE.getType()) {
            ShopManagerGoodsAdapter adapter = (ShopManagerGoodsAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
            MarketProduct product = adapter.getItem(realy);
            if (product != null) {
                ProductOperateActivity.startActivity(getActivity(), product);
            }
        } else if (searchTypeInt == VKConstants.SELECT_GOODS_SEARCHTYPE.getType()) {

        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Index 0 is the first swipe menu button and triggers a delete. False is returned in every
        // case.
        if (index == 0) {
            delProduct(position);
        }
        return false;
    }

    /**
     * Does nothing during an animation. Otherwise it posts the grid reset task 200 ms later and
     * immediately shows the top layout and hides the button.
     */
    public void backTopClick() {
        if (!isAniming) {
            goodsGridView.postDelayed(new SearchResultGridResetTask(this), 200);
            showTopLayAnim();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        return mRootView;
    }


}
