/*
 * Shows a paged, pull-to-refresh list of market products for the host CloudGoodsActivity, filtered
 * by the activity's menu position and by the order field given at creation. It lets the user
 * delete selected products, put them on the shelf or take them off. Each request goes out through
 * GoodsRestUsage with one of four task ids, and refreshUI dispatches on that id to patch the
 * CloudProductAdapter locally instead of reloading. The adapter holds both the rows and the
 * selection keyed by wk_itemid; batch mode, swipe delete and select-all fill that selection before
 * a batch request reads it. Results from the operate and detail screens come back through
 * onActivityResult and patch or remove single rows.
 */
package com.wellatra.seltelor.shopmamager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CloudProductAdapter;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.market.ProductOperateActivity;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuCreator;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuItem;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;

import java.util.Collection;
import java.util.Iterator;

/**
 * 云货架商品列表
 */
@Deprecated
public class CloudGoodsFragment extends BaseFragment implements AdapterView
        .OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
    /**
     * Task ids sent with each GoodsRestUsage request; refreshUI compares against the same
     * constants to tell which reply arrived, so the four values must stay distinct.
     */
    private final int QUERY_WEICUSTOMER_PRODUCT_TASK_ID = 1001;
    private final int DELETE_MUTIL_PRODUCT_TASK_ID = 1002;
    private final int UPSHELVES_TASK_ID = 1003;
    private final int DOWNSHELVES_TASK_ID = 1004;
    /**
     * Arguments key for the sort field; newInstance writes it and requestProduct copies it into
     * every query.
     */
    private static final String ORDER_FIELD_KEY = "orderField";
    /**
     * Request codes matched in onActivityResult: 102 expects "position" and "prosperProduct"
     * extras, 103 expects a "marketProduct" extra from ProductOperateActivity.
     */
    public static final int PRODUCT_DETAIL_REQUEST_CODE = 102;
    public static final int PRODUCT_OPERATE_REQUEST_CODE = 103;

    /**
     * Empty-state container that switchEmptyView shows, hiding the list, whenever the adapter has
     * no rows.
     */
    View emptyRelay;
    PullToRefreshSwipeMenuListView pullToRefreshListView;

    /**
     * Set true on entering or leaving batch mode and exposed through isAniming().
     */
    boolean isAniming = false;
    /**
     * Read by refreshUI: while true, a query reply replaces the rows instead of appending them. It
     * starts true, so replies replace the list until it is changed.
     */
    boolean isPullDownToRefresh = true;


    /**
     * The order field travels in the arguments Bundle, which the framework restores when it
     * re-creates the fragment; a constructor parameter would be lost then.
     */
    public static CloudGoodsFragment newInstance(String orderField) {
        CloudGoodsFragment cloudGoodsFragment = new CloudGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_FIELD_KEY, orderField);
        cloudGoodsFragment.setArguments(bundle);
        return cloudGoodsFragment;
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must remain.
     */
    public CloudGoodsFragment() {
        super();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PRODUCT_DETAIL_REQUEST_CODE://商品详情
                // Only an OK result that carries data is applied, and a missing "position" extra
                // (read as -1) leaves the list untouched.
                if (data != null & resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("position", -1);
                    if (position != -1) {
                        notifyModify();
                        MarketProduct marketProduct = (MarketProduct) data.getSerializableExtra("prosperProduct");
                        // The returned position is used as a direct index into the adapter's data
                        // list, with no header offset.
                        CloudProductAdapter listViewAdapt = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                        if (marketProduct != null && listViewAdapt != null) {
                            //满足条件时从列表中移除此商品，否则更新其状态
                            if ("2".equals(marketProduct.getProduct_type()) && "0".equals(marketProduct.getStorage_status())
                                    && "0".equals(marketProduct.getApprove_status()))
                                listViewAdapt.getDataList().remove(position);
                            else {
                                // The kept row copies three fields across: storage_status into
                                // status, approve_status into shelves and approve_shop_status into
                                // shop_shelves.
                                MarketProduct product = listViewAdapt.getItem(position);
                                if (product != null) {
                                    product.setStatus(marketProduct.getStorage_status());
                                    product.setShelves(marketProduct.getApprove_status());
                                    product.setShop_shelves(marketProduct.getApprove_shop_status());
                                }
                            }
                            listViewAdapt.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case PRODUCT_OPERATE_REQUEST_CODE://处理商品操作结果
                // The activity is marked modified before the result code is checked, so it is
                // marked even when the operate screen returns nothing.
                notifyModify();
                CloudProductAdapter listViewAdapt = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                if ((Activity.RESULT_OK == resultCode || 201 == resultCode) && data != null) {
                    MarketProduct marketProduct = (MarketProduct) data.getSerializableExtra("marketProduct");
                    int itemPosition = -1;
                    // The row is found by matching wk_itemid because the operate screen returns
                    // only the product. For example, if the returned id matches row 3,
                    // itemPosition becomes 3; an empty returned id matches no row.
                    for (int k = 0, dataCount = listViewAdapt.getCount(); k < dataCount; k++) {
                        MarketProduct product = listViewAdapt.getItem(k);
                        if (product != null && !Util.isEmpty(marketProduct.getWk_itemid()) && marketProduct.getWk_itemid().equals(product.getWk_itemid())) {
                            itemPosition = k;
                            break;
                        }
                    }
                    // RESULT_OK puts the returned product back at the same index, while 201 only
                    // removes the row; if no row matched, nothing changes.
                    if (itemPosition != -1) {
                        listViewAdapt.getDataList().remove(itemPosition);
                        if (Activity.RESULT_OK == resultCode) {
                            listViewAdapt.getDataList().add(itemPosition, marketProduct);
                        }
                        listViewAdapt.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container's layout params are not applied
        // to the root.
        return inflater.inflate(R.layout.fragment_cloud_goods, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() already returns the view passed in here, because onCreateView has finished.
        emptyRelay = getView().findViewById(R.id.emptyRelay);
        pullToRefreshListView = (PullToRefreshSwipeMenuListView) getView().findViewById(R.id.pullToRefreshListView);

        // 设置空数据下view
        emptyRelay.setVisibility(View.GONE);
        // The empty view starts hidden and is configured once; switchEmptyView decides its
        // visibility after each query.
        initEmptyView();
        // The header view shifts every ListView position by the header count, which onItemClick
        // subtracts before indexing the adapter.
        pullToRefreshListView.getRefreshableView().addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.item_goods_top_bg_view, null));
        pullToRefreshListView.getRefreshableView().setMenuCreator(new DeleteMenuCreator());
        pullToRefreshListView.getRefreshableView().setOnMenuItemClickListener(this);
        pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        // A transparent selector stops pressed rows from getting the default highlight.
        pullToRefreshListView.getRefreshableView().setSelector(new ColorDrawable(0));
        pullToRefreshListView.getRefreshableView().setCacheColorHint(0); //设置拖动背景色为透明
        pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.common_line_color))); // item 分割线
        pullToRefreshListView.getRefreshableView().setDividerHeight(1);

        // Mode BOTH enables both pull-down refresh and pull-up loading, and both gestures are
        // reported to the listeners set below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter is set before refreshing starts, because refreshUI, switchEmptyView and the
        // other methods cast getBaseAdapter() to CloudProductAdapter.
        pullToRefreshListView.getRefreshableView().setAdapter(new CloudProductAdapter(this));
        pullToRefreshListView.setOnRefreshListener(new CloudGoodsRefreshListener(this));
        pullToRefreshListView.setOnPullEventListener(new CloudGoodsPullEventListener(this));
        // The list enters its top-refreshing state as soon as the view exists, so the first page
        // is requested without a user gesture.
        pullToRefreshListView.setTopRefreshing();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == QUERY_WEICUSTOMER_PRODUCT_TASK_ID) {//查询商品列表
            if (msg.getIsSuccess()) {
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                if (responseObj != null && responseObj.getData_lists() != null) {
                    CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                    // A pull-down or a page-1 reply replaces the list contents, while a pull-up
                    // appends the next page. Either way the list is only touched when the response
                    // carries a data list.
                    if (isPullDownToRefresh || pageNum == 1)
                        adapter.getDataList().clear();
                    // New rows are appended after the optional clear, so a pull-up on page 3 keeps
                    // pages 1 and 2 above it.
                    adapter.getDataList().addAll(responseObj.getData_lists());
                    adapter.notifyDataSetChanged();
                }
            }
            // The page counter moves on only after a successful reply to this task, before
            // the refresh indicator is stopped and the empty view is re-evaluated.
            if (msg.getIsSuccess())
                pageNum++;
            // Runs on success and failure alike, so the refresh indicator always stops and the
            // empty state always matches the current row count.
            pullToRefreshListView.onRefreshComplete();
            switchEmptyView();
        } else if (taskId == DELETE_MUTIL_PRODUCT_TASK_ID) {//批量删除商品
            if (msg.getIsSuccess()) {
                ToastUtil.show(getActivity(), "删除成功");
                CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                // Each deleted product lowers the warehouse count by one, and it also lowers the
                // shelf count if status and shelves are both "1". With three selected products of
                // which one is on the shelf, the warehouse count drops by 3 and the shelf count by
                // 1. remove(product) works because the selection holds the same instances as the
                // data list.
                for (MarketProduct product : adapter.getSelectedMap().values()) {
                    GoodsTipUtil.wareHoseSubGoodsCount();
                    if ("1".equals(product.getStatus()) && "1".equals(product.getShelves())) {
                        GoodsTipUtil.shelvesSubGoodsCount();
                    }
                    adapter.getDataList().remove(product);
                }
                adapter.getSelectedMap().clear();
                adapter.notifyDataSetChanged();
                setModify();
            } else {
                ToastUtil.show(getActivity(), "删除失败,请重试");
            }

        } else if (taskId == UPSHELVES_TASK_ID) {//批量加入货架
            if (msg.getIsSuccess()) {
                CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                // Selected products that were sent in the request are marked in stock and on shelf
                // locally instead of being reloaded, and the shelf count goes up by one for each.
                for (MarketProduct product : adapter.getSelectedMap().values()) {
                    // This skip rule matches getMutilWkItemid(true): proxy products ("2") whose
                    // shop_shelves is "2" or whose is_wp_popularize is "0" were left out of the
                    // request, so they keep their state and are not counted.
                    if ("2".equals(product.getProduct_type()) && ("2".equals(product.getShop_shelves())
                            || "0".equals(product.getIs_wp_popularize())))
                        continue;
                    GoodsTipUtil.shelvesAddGoodsCount();
                    product.setStatus("1");
                    product.setShelves("1");
                }
                adapter.getSelectedMap().clear();
                adapter.notifyDataSetChanged();
                setModify();
            }
            // The toast runs whatever the outcome; only a success clears the selection and marks
            // the activity modified.
            ToastUtil.show(getActivity(), msg.getIsSuccess() ? "上架成功" : "上架失败,请重试");
        } else if (taskId == DOWNSHELVES_TASK_ID) {//批量下货架
            if (msg.getIsSuccess()) {
                CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
                // Taking products off the shelf skips none of them: each selected product lowers
                // the shelf count and becomes status "1", shelves "0".
                for (MarketProduct product : adapter.getSelectedMap().values()) {
                    GoodsTipUtil.shelvesSubGoodsCount();
                    product.setStatus("1");
                    product.setShelves("0");
                }
                adapter.getSelectedMap().clear();
                adapter.notifyDataSetChanged();
                setModify();
            }
            ToastUtil.show(getActivity(), msg.getIsSuccess() ? "下架成功" : "下架失败,请重试");
        }
    }

    /***
     * 根据item count 判断空view是否显示
     */
    private void switchEmptyView() {
        CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView
                .getRefreshableView().getBaseAdapter();
        // The count comes from the wrapped adapter, so the header view never keeps the list
        // visible when there are no product rows.
        if (adapter.getCount() == 0) {
            emptyRelay.setVisibility(View.VISIBLE);
            pullToRefreshListView.setVisibility(View.GONE);
        } else {
            emptyRelay.setVisibility(View.GONE);
            pullToRefreshListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the empty-state icon and text and hides its action button; it runs once, from
     * onViewCreated.
     */
    private void initEmptyView() {
        TextView tvEmptyTip = (TextView) emptyRelay.findViewById(R.id.emptyTxtView);
        Drawable tipDraw = ContextCompat.getDrawable(getContext(), R.drawable.zw_icon3);
        tvEmptyTip.setCompoundDrawablesWithIntrinsicBounds(null, tipDraw, null, null);
        tvEmptyTip.setText("您还没有此类商品哦!");
        View emptyBtn = emptyRelay.findViewById(R.id.emptyBtn);
        emptyBtn.setVisibility(View.GONE);
    }

    /***
     * 查询商品
     */
    public void requestFiltProduct() {
        // Resetting to page 1 and clearing the rows before setRefreshing makes the reply replace
        // the list, because refreshUI clears whenever pageNum is 1.
        pageNum = 1;
        CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        pullToRefreshListView.setRefreshing();
    }

    /**
     * 联网查询商品
     */
    final void requestProduct() {
        // Builds the query object; every field left unset here adds no filter.
        MarketProduct product = new MarketProduct();

        if (getArguments() != null)
            product.setOrder_field(getArguments().getString(ORDER_FIELD_KEY));

        // The page number is sent as a string, so pageNum 3 is sent as "3".
        product.setPage_num(pageNum + "");

        // No request is sent once the fragment is detached. The cast assumes the host is
        // CloudGoodsActivity.
        if (getActivity() != null) {
            // Menu position 1 filters product_type "2", 2 filters product_type "1", 3 filters
            // shelves "1" and 4 filters shelves "0"; any other value adds no filter.
            int menuPosition = ((CloudGoodsActivity) getActivity()).getMenuPosition();
            if (menuPosition == 1)//代理仓库
                product.setProduct_type("2");
            else if (menuPosition == 2)//本店仓库
                product.setProduct_type("1");
            else if (menuPosition == 3)//上货架
                product.setShelves("1");
            else if (menuPosition == 4)//下货架
                product.setShelves("0");

            GoodsRestUsage.queryWeiCustomerProduct(QUERY_WEICUSTOMER_PRODUCT_TASK_ID, getIdentification(), getActivity(), product);
        }
    }

    /**
     * 删除商品
     */
    public void requestDelMutilProduct() {
        //取出选择的商品id
        CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
        // An empty selection only shows a toast. Otherwise every selected id is sent, because
        // delete does not apply the up-shelf skip.
        if (adapter.getSelectedMap().size() == 0)
            ToastUtil.show(getActivity(), "请选择要删除的商品");
        else
            GoodsRestUsage.delete(DELETE_MUTIL_PRODUCT_TASK_ID, getIdentification(), getActivity(), getMutilWkItemid(false));
    }

    /**
     * 上架商品
     */
    public void requestAddShelvesMutil() {
        //取出选择的商品id
        CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
        if (adapter.getSelectedMap().size() == 0)
            ToastUtil.show(getActivity(), "请选择要上架的商品");
        else {
            // The id list goes into goods_id and is built with the up-shelf skip, so some proxy
            // products are left out.
            MarketProduct marketProduct = new MarketProduct();
            marketProduct.setGoods_id(getMutilWkItemid(true));
            GoodsRestUsage.upShelves(UPSHELVES_TASK_ID, getIdentification(), getActivity(), marketProduct);
        }
    }

    /**
     * 下架商品
     */
    public void requestDelShelvesMutil() {
        //取出选择的商品id
        CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
        if (adapter.getSelectedMap().size() == 0)
            ToastUtil.show(getActivity(), "请选择要下架的商品");
        else {
            MarketProduct marketProduct = new MarketProduct();
            marketProduct.setGoods_id(getMutilWkItemid(false));
            GoodsRestUsage.downShelves(DOWNSHELVES_TASK_ID, getIdentification(), getActivity(), marketProduct);
        }
    }

    /**
     * Joins the selected wk_itemids with commas in the map's iteration order, for example A, B and
     * C become "A,B,C". position counts every visited entry, skipped ones included, and is
     * compared with the collection size to decide whether a comma follows.
     */
    private String getMutilWkItemid(boolean isUpShelves) {
        CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
        Collection<MarketProduct> marketProductCollection = adapter.getSelectedMap().values();
        Iterator iterator = marketProductCollection.iterator();
        int position = 0;
        StringBuffer selectedWkids = new StringBuffer();
        while (iterator.hasNext()) {
            position++;
            MarketProduct marketProduct = (MarketProduct) iterator.next();
            if (isUpShelves) {//上架时跳过部分代理商品
                if ("2".equals(marketProduct.getProduct_type())) {
                    if ("2".equals(marketProduct.getShop_shelves()))
                        continue;
                    if ("0".equals(marketProduct.getIs_wp_popularize()))
                        continue;
                }
            }
            selectedWkids.append(marketProduct.getWk_itemid());
            if (position != marketProductCollection.size())
                selectedWkids.append(",");
        }
        return selectedWkids.toString();
    }

    private void stopListViewScroll() {
        // A synthetic ACTION_CANCEL stamped with the current uptime ends any touch or fling in
        // progress before the list changes mode.
        MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
        pullToRefreshListView.getRefreshableView().dispatchTouchEvent(ev);
    }

    /***
     * 批量管理模式
     */
    public boolean showBatchManageMode() {
        // Refuses while a refresh is running and returns false, so the caller knows the mode did
        // not change.
        if (pullToRefreshListView.isRefreshing()) {
            return false;
        } else {
            isAniming = true;
            stopListViewScroll();
            // Open swipe menus are closed and swiping is disabled so rows cannot be swiped while
            // selecting; the 200 ms delay lets the close finish before EnterBatchModeRunnable
            // runs.
            pullToRefreshListView.getRefreshableView().smoothCloseMenu();
            pullToRefreshListView.getRefreshableView().setEnableSwipeMenu(false);
            pullToRefreshListView.getRefreshableView().postDelayed(new EnterBatchModeRunnable(this), 200);

            return true;
        }
    }

    /***
     * 取消批量管理模式
     */
    public boolean hiddenBatchManageMode() {
        if (pullToRefreshListView.isRefreshing()) {
            return false;
        } else {
            isAniming = true;
            stopListViewScroll();
            // Swiping is turned back on at once, and ExitBatchModeRunnable runs 200 ms later.
            pullToRefreshListView.getRefreshableView().setEnableSwipeMenu(true);
            pullToRefreshListView.getRefreshableView().postDelayed(new ExitBatchModeRunnable(this), 200);

            return true;
        }
    }

    /**
     * Select-all rebuilds the selection from every row keyed by wk_itemid, so rows sharing an id
     * collapse into one entry; false simply clears the selection.
     */
    public void allChecked(boolean isAll) {
        CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
        //全选
        if (isAll) {
            adapter.getSelectedMap().clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                MarketProduct marketProduct = adapter.getItem(i);
                adapter.getSelectedMap().put(marketProduct.getWk_itemid(), marketProduct);
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.getSelectedMap().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flags the host activity as modified only when it is a CloudGoodsActivity; any other host is
     * left alone.
     */
    private void notifyModify() {
        if (getActivity() instanceof CloudGoodsActivity) {
            ((CloudGoodsActivity) getActivity()).setModify(true);
        }
    }

    /**
     * True during any refresh, from the top or the bottom, since both use the same refreshing
     * state.
     */
    public boolean isLoadingMore() {
        return pullToRefreshListView.isRefreshing();
    }

    /**
     * Builds a one-item swipe menu, so onMenuItemClick only ever sees index 0, which means delete.
     */
    class DeleteMenuCreator implements SwipeMenuCreator {

        @Override
        public void create(SwipeMenu menu, int viewType) {
            // create "delete" item
            SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
            // set item background
            openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            // set item width
            openItem.setWidth(DensityUtil.dp2px(getActivity(), 90));
            // set item title
            openItem.setTitle("删除");
            // set item title fontsize
            openItem.setTitleSize(20);
            // set item title font color
            openItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(openItem);
        }
    }

    /**
     * A single delete reuses the batch path: the selection is replaced by just this product, so
     * requestDelMutilProduct sends its one id and refreshUI removes it. Any earlier batch
     * selection is dropped.
     */
    private void delProduct(int position) {
        CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
        adapter.getSelectedMap().clear();
        MarketProduct product = adapter.getItem(position);
        adapter.getSelectedMap().put(product.getWk_itemid(), product);
        adapter.notifyDataSetChanged();
        requestDelMutilProduct();


    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:// 删除
                delProduct(position);
                break;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CloudProductAdapter adapter = (CloudProductAdapter) pullToRefreshListView.getRefreshableView().getBaseAdapter();
        // The ListView position includes the header, so with one header a tap at position 1 maps
        // to row 0. Header taps (-1) and out-of-range positions are ignored.
        int itemPosition = position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount();
        if (itemPosition < 0 || itemPosition >= adapter.getCount()) return;
        MarketProduct product = adapter.getItem(itemPosition);
        if (product == null) return;
        // In batch mode a tap toggles the product in the selection by wk_itemid; otherwise it
        // opens ProductOperateActivity with code 103, whose result comes back through
        // onActivityResult.
        if (adapter.isBatchMode()) {
            if (adapter.getSelectedMap().containsKey(product.getWk_itemid()))
                adapter.getSelectedMap().remove(product.getWk_itemid());
            else
                adapter.getSelectedMap().put(product.getWk_itemid(), product);
            adapter.notifyDataSetChanged();
        } else {
            ProductOperateActivity.startActivityForResult(this, PRODUCT_OPERATE_REQUEST_CODE, product);
        }
    }

    /**
     * Animates the left or right margin of a view inside a RelativeLayout by interpolating
     * linearly between two pixel values.
     */
    class MarginAnimation extends Animation {
        private View targetView;
        private int fromMargin;
        private int toMargin;
        private boolean isLeftMargin;

        MarginAnimation(View targetView, int from, int to, boolean isLeftMargin) {
            this.targetView = targetView;
            this.fromMargin = from;
            this.toMargin = to;
            this.isLeftMargin = isLeftMargin;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation truncated to int: from 0 to -60 at time 0.5 gives (int)(0 - 60
            // * 0.5) = -30, and at time 1.0 it reaches toMargin exactly.
            int marginValue = (int) (fromMargin - (fromMargin - toMargin) * interpolatedTime);
            // The cast needs the target's parent to be a RelativeLayout; any other layout params
            // would throw.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
            if (isLeftMargin) {
                layoutParams.leftMargin = marginValue;
            } else {
                layoutParams.rightMargin = marginValue;
            }
            // Setting the params again on each frame requests a new layout so the margin change is
            // drawn.
            targetView.setLayoutParams(layoutParams);
        }
    }

    public boolean isAniming() {
        return isAniming;
    }

    /**
     * Public twin of notifyModify; refreshUI calls it after each successful batch delete or shelf
     * change.
     */
    public void setModify() {
        if (getActivity() instanceof CloudGoodsActivity) {
            ((CloudGoodsActivity) getActivity()).setModify(true);
        }
    }
}
