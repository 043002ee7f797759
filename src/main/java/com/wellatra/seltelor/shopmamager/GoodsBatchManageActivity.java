/*
 * Runs the batch management screen for shop goods. It loads products one page at a time into a
 * pull-to-refresh list and lets the user select items by tapping rows or through the select-all
 * checkbox. It then sends batch delete, shelve-up or shelve-down requests for the selected items.
 * Filters chosen in the sort menu arrive through onMenuDismiss, which stores them in fields that
 * requestProduct sends with pageNum. Every server reply comes back through refreshUI under its
 * task id. There the local list, the adapter's selection map (keyed by wk_itemid) and the
 * GoodsTipUtil goods counters are updated, and a refresh broadcast goes out.
 */
package com.wellatra.seltelor.shopmamager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.BatchGoodsAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.CategoryRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GoodsSortMenuLayout;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 批量管理
 *
 */
public class GoodsBatchManageActivity extends BaseActivity implements AdapterView.OnItemClickListener, GoodsSortMenuLayout.OnSortMenuDismissListener {

    /**
     * Each request passes one of these ids, and refreshUI switches on the same id to route the
     * reply, so the five values must stay distinct.
     */
    private final int QUERY_WEICUSTOMER_PRODUCT_TASK_ID = 1001;//查询ERP商品
    private final int DELETE_MUTIL_PRODUCT_TASK_ID = 1002;//删除多个ERP商品
    private final int UPSHELVES_TASK_ID = 1003;
    private final int DOWNSHELVES_TASK_ID = 1004;
    private final int CATEGORY_LIST_TASK_ID = 1005;

    PullToRefreshListView pullToRefreshListView;
    private BatchGoodsAdapter batchGoodsAdapter;
    /**
     * Read in refreshUI: when true, a product reply replaces the current rows instead of being
     * appended to them.
     */
    boolean isPullDownToRefresh = true;// 是否是下拉刷新
    private boolean isAniming = false;
    /**
     * Sent to the product query as "1" or "0", and while true it makes both shelve requests stop
     * with a toast before anything is sent.
     */
    boolean isIllegalShelves = false;// 是否已被总后台下架的商品(商品既是任务上架又是违规下架,只能取消违规才能操作上下架)
    /**
     * This and the filter fields below it are set together by onMenuDismiss and passed unchanged
     * to the product query in requestProduct.
     */
    private String isShelves;//是否上架,0仓库中,1已上架
    private String is_recommend = null;//是否推荐,1推荐0不推荐
    private String is_top = null;//是否复制到新品，2新品，1非新品
    private String orderField;// 排序字段
    private String isNeedIdentityCard = null;//是否需要身份证，1是,0否
    private String source = null;
    private String categorys = null;// 分类编号

    ImageView arrowImgView;
    TextView titleTxtView;
    CheckBox allCheckBox;
    View topReLay;
    GoodsSortMenuLayout goodsSortMenuLayout;

    /**
     * In this class only changeAllCheckState changes this flag. It is false only while that method
     * calls setChecked with isAllCheckOperator false, and it is reset to true right afterwards.
     */
    boolean isAllOperation = true;//是否是执行操作全选，取消全选操作

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GoodsBatchManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_goods_batch_manage;
    }

    @Override
    public void initUI() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        arrowImgView = (ImageView) findViewById(R.id.arrowImgView);
        topReLay = findViewById(R.id.topReLay);
        goodsSortMenuLayout = (GoodsSortMenuLayout) findViewById(R.id.goodsSortMenuLayout);
        allCheckBox = (CheckBox) findViewById(R.id.allCheckBox);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        findViewById(R.id.delShelvesBtn).setOnClickListener(this);
        findViewById(R.id.addShelvesBtn).setOnClickListener(this);
        findViewById(R.id.delBtn).setOnClickListener(this);
        
        titleTxtView.setText("批量管理");
        // The select-all listener and the other helper listeners created in this class are given
        // this activity.
        allCheckBox.setOnCheckedChangeListener(new BatchAllCheckListener(this));
        initListView();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        switch (taskId) {
            case QUERY_WEICUSTOMER_PRODUCT_TASK_ID:// 刷新数据列表
                if (msg.getIsSuccess()) {
                    // The checkbox is unchecked before the rows change, because the selection map
                    // is cleared below and no item stays selected.
                    changeAllCheckState(false, true);
                    ResponseObj resObj = (ResponseObj) msg.getObj();
                    if (resObj != null && resObj.getData_lists() != null) {
                        // A pull-up load appends to the list; only a pull-down or a page-1 reply
                        // clears the list before the new page is added.
                        if (isPullDownToRefresh || pageNum == 1) {
                            batchGoodsAdapter.getDataList().clear();
                        }
                        // The selection is dropped even when a page is appended, so selected items
                        // and the unchecked select-all box stay consistent.
                        batchGoodsAdapter.getSelectedMap().clear();
                        batchGoodsAdapter.getDataList().addAll(resObj.getData_lists());
                        batchGoodsAdapter.notifyDataSetChanged();
                    }
                }
                // The page number advances only after a successful reply, so the next pull-up
                // asks for the following page, or the same page again after a failure.
                if (msg.getIsSuccess()) {
                    pageNum++;
                }
                pullToRefreshListView.onRefreshComplete();
                break;
            // On success, local state is updated to match the deletion rather than the list being
            // reloaded from the server.
            case DELETE_MUTIL_PRODUCT_TASK_ID://删除多个商品
                if (msg.getIsSuccess()) {
                    ToastUtil.showCenterForBusiness(this, "删除成功");
                    Iterator<MarketProduct> it = batchGoodsAdapter.getSelectedMap().values().iterator();
                    while (it.hasNext()) {
                        // The warehouse counter goes down once for every selected item, whatever
                        // its state. The shelved counter also goes down for items that had status
                        // "1" and shelves "1".
                        GoodsTipUtil.wareHoseSubGoodsCount();//仓库中商品数减1
                        MarketProduct m = it.next();
                        if ("1".equals(m.getStatus()) && "1".equals(m.getShelves())) {
                            GoodsTipUtil.shelvesSubGoodsCount();//上架商品数减1
                        }
                        batchGoodsAdapter.getDataList().remove(m);
                    }
                    batchGoodsAdapter.getSelectedMap().clear();
                    batchGoodsAdapter.notifyDataSetChanged();
                    changeAllCheckState(false, true);
                    // A refresh broadcast goes out after each successful batch operation, so other
                    // receivers can reload their goods data.
                    GoodsReceiverUtil.sendRefreshReceiver(this);
                } else {
                    ToastUtil.showCenter(this, "删除失败,请重试");
                }
                break;
            case UPSHELVES_TASK_ID://上架商品
                if (msg.getIsSuccess()) {
                    Iterator<MarketProduct> it = batchGoodsAdapter.getSelectedMap().values().iterator();
                    while (it.hasNext()) {
                        MarketProduct m = it.next();
                        // These distribution items were left out of the request by
                        // getMutilWkItemid when it was called with true, so their status and the
                        // shelved counter stay untouched. For example, with three selected items
                        // of which one is a distribution item its manufacturer shelved, only two
                        // ids were sent and only two are marked shelved here.
                        if ((m.isWpDistributionGoods() || m.isMasterDistributionGoods()) && (m.isManufactShelves() || m.isManufactStopPro())) {
                            continue;//未发送到服务器的分销商品,状态不变
                        }
                        // The shelved counter rises only for items moving from status "1", shelves
                        // "0" to shelved, so re-shelving an item that is already up is not counted
                        // twice.
                        if ("1".equals(m.getStatus()) && "0".equals(m.getShelves())) {
                            //选中的商品原是非上架状态,上架商品数加1
                            GoodsTipUtil.shelvesAddGoodsCount();
                        }
                        m.setStatus("1");
                        m.setShelves("1");
                    }
                    batchGoodsAdapter.getSelectedMap().clear();
                    batchGoodsAdapter.notifyDataSetChanged();
                    changeAllCheckState(false, true);
                    GoodsReceiverUtil.sendRefreshReceiver(this);
                }
                // A toast is shown for both outcomes, while local state changes only on success.
                ToastUtil.showCenterForBusiness(this, msg.getIsSuccess() ? "上架成功" : "上架失败,请重试");
                break;
            case DOWNSHELVES_TASK_ID://下架商品
                if (msg.getIsSuccess()) {
                    Iterator<MarketProduct> it = batchGoodsAdapter.getSelectedMap().values().iterator();
                    while (it.hasNext()) {
                        MarketProduct m = it.next();
                        //选中商品原来上架状态,才需要在上架商品数上减1
                        if ("1".equals(m.getStatus()) && "1".equals(m.getShelves())) {
                            GoodsTipUtil.shelvesSubGoodsCount();
                        }
                        // Every selected item ends with status "1" and shelves "0", whatever state
                        // it had before.
                        m.setStatus("1");
                        m.setShelves("0");
                    }
                    batchGoodsAdapter.getSelectedMap().clear();
                    batchGoodsAdapter.notifyDataSetChanged();
                    changeAllCheckState(false, true);
                    GoodsReceiverUtil.sendRefreshReceiver(this);
                }
                ToastUtil.showCenterForBusiness(this, msg.getIsSuccess() ? "下架成功" : "下架失败,请重试");
                break;

            // When the reply holds no categories, the menu gets null; when the request fails, the
            // menu is not touched at all.
            case CATEGORY_LIST_TASK_ID:
                if (msg.getIsSuccess()) {
                    ResponseObj responseObj = (ResponseObj) msg.getObj();
                    if (responseObj != null) {
                        List categoryObjList = (ArrayList) responseObj.getDatalist();
                        if (categoryObjList != null && categoryObjList.size() > 0) {
                            goodsSortMenuLayout.initGoodsSortMenuData(categoryObjList);
                        } else {
                            goodsSortMenuLayout.initGoodsSortMenuData(null);
                        }
                    } else {
                        goodsSortMenuLayout.initGoodsSortMenuData(null);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initListView() {
        initEmptyView();
        pullToRefreshListView.setOnItemClickListener(this);
        // A transparent selector and cache hint, plus a 1px divider in the common line color, keep
        // tapped rows from flashing the default highlight.
        pullToRefreshListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        pullToRefreshListView.getRefreshableView().setCacheColorHint(Color.TRANSPARENT);
        pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(com.wellatra.seltelor.R.color.common_line_color)));
        pullToRefreshListView.getRefreshableView().setDividerHeight(1);
        // BOTH enables pull-down refresh and pull-up loading of the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        batchGoodsAdapter = new BatchGoodsAdapter(this);
        pullToRefreshListView.getRefreshableView().setAdapter(batchGoodsAdapter);
        pullToRefreshListView.setOnRefreshListener(new BatchRefreshListener(this));
        goodsSortMenuLayout.setOnSortMenuDismissListener(this);
        // Initial filters: shelves "1", no violation flag, the first order field and no other
        // filters. When that order field is non-empty, this call starts the first load.
        onMenuDismiss(goodsSortMenuLayout, "1", false, GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD[0], null, null, null, null, null);
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.data_empty_view, null);
        pullToRefreshListView.setEmptyView(emptyView);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.emptyTxtView);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.zw_icon3), null, null);
        emptyTextView.setText("您还没有此类商品哦!");
        emptyView.findViewById(R.id.emptyBtn).setVisibility(View.GONE);
    }

    final void requestCategory() {
        CategoryRestUsage.categoryLists(CATEGORY_LIST_TASK_ID, getIdentification(), this);
    }

    /**
     * 查询ERP商品
     */
    final void requestProduct() {
            // The sort direction is always "DESC", and the violation flag is converted to "1" or
            // "0".
            GoodsRestUsage.weiCategoryGoodsNoCategoryId(this, QUERY_WEICUSTOMER_PRODUCT_TASK_ID, getIdentification(), pageNum, is_recommend, is_top, orderField, categorys, "DESC", isShelves, isIllegalShelves ? "1" : "0", isNeedIdentityCard, source);
    }

    /**
     * 删除多个商品
     */
    private void requestDelMutilProduct() {
        // An empty selection only shows a toast. Otherwise a confirmation dialog is shown, and its
        // listener receives this activity.
        if (batchGoodsAdapter.getSelectedMap().size() == 0) {
            ToastUtil.showCenterForBusiness(this, "请选择要删除的商品");
        } else {
            DialogUtil.show(this, getString(R.string.tishi), getString(R.string.ask_delete_goods), getString(R.string.quxiao), getString(R.string.queding), new BatchDeleteDialogListener(this));
        }
    }

    /**
     * 上架，只有上架时才能把被厂家下架的商品去除
     */
    public void requestAddShelvesMutil() {
        // The checks run in a fixed order: violation filter first, then an empty selection, then
        // an id string with nothing to send.
        if (isIllegalShelves) {
            ToastUtil.showCenterForBusiness(this, "商品涉嫌违规，无法执行该操作");
        } else if (batchGoodsAdapter.getSelectedMap().size() == 0) {
            ToastUtil.showCenterForBusiness(this, "请选择要上架的商品");
        } else {
            String wk_itemid = getMutilWkItemid(true);
            // The string is empty when every selected item is a distribution item its manufacturer
            // has shelved or stopped promoting, so no request is sent.
            if (Util.isEmpty(wk_itemid)) {
                ToastUtil.showCenterForBusiness(this, "被厂商下架或停止推广");
            } else {
                MarketProduct marketProduct = new MarketProduct();
                marketProduct.setGoods_id(wk_itemid);
                GoodsRestUsage.upShelves(UPSHELVES_TASK_ID, getIdentification(), this, marketProduct);
            }
        }
    }

    /**
     * 下架
     */
    public void requestDelShelvesMutil() {
        if (isIllegalShelves) {
            ToastUtil.showCenterForBusiness(this, "商品涉嫌违规，无法执行该操作");
        } else if (batchGoodsAdapter.getSelectedMap().size() == 0) {
            ToastUtil.showCenterForBusiness(this, "请选择要下架的商品");
        } else {
            MarketProduct marketProduct = new MarketProduct();
            // Shelving down sends every selected id, with no distribution items skipped.
            marketProduct.setGoods_id(getMutilWkItemid(false));
            GoodsRestUsage.downShelves(DOWNSHELVES_TASK_ID, getIdentification(), this, marketProduct);
        }
    }

    /**
     * 上架，只有上架时才能把被厂家下架的商品去除
     *
     * @param isShelves true为上架操作
     */
    final String getMutilWkItemid(boolean isShelves) {
        // Builds a comma-separated list of wk_itemid values in the selection map's iteration
        // order. When isShelves is true, distribution items whose manufacturer shelved them or
        // stopped promoting them are skipped.
        Collection<MarketProduct> col = batchGoodsAdapter.getSelectedMap().values();
        Iterator<MarketProduct> it = col.iterator();
        int count = 0;
        StringBuffer buffer = new StringBuffer();
        while (it.hasNext()) {
            // count grows before the skip checks, so the separator decision below depends on each
            // item's position among all selected items.
            count++;
            MarketProduct m = it.next();
            if (isShelves && (m.isWpDistributionGoods() || m.isMasterDistributionGoods())) {
                if (m.isManufactShelves()) {
                    continue;//厂家已下架,该商品无需发送到服务器 （这里只是针对分销商品） 
                } else if (m.isManufactStopPro()) {
                    continue;//厂家停止推广,该商品无需发送到服务器 （这里只是针对分销商品）
                }
            }
            buffer.append(m.getWk_itemid());
            // A comma follows every id except the one appended when count equals the selection
            // size. For selected items A, B and C with none skipped, the result is "A,B,C".
            if (count != col.size()) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    @Override
    public void onMenuDismiss(GoodsSortMenuLayout menuLayout, String shelves, boolean violation, String order_field, String recommend, String top, String needIdentityCard, String source, String categories) {
        // The menu's choices are stored before any request is made, because requestProduct reads
        // them from these fields.
        isShelves = shelves;
        isIllegalShelves = violation;
        orderField = order_field;
        is_recommend = recommend;
        is_top = top;
        isNeedIdentityCard = needIdentityCard;
        this.source = source;
        this.categorys = categories;
        // An empty order field only stores the filters. Otherwise, online it starts a top refresh,
        // and offline it opens the network error screen with request code 272, which
        // onActivityResult handles.
        if (!Util.isEmpty(order_field)) {
            if (NetworkUtil.isNetWorking(this)) {
                pullToRefreshListView.setTopRefreshing();
            } else {
                NetErrorActivity.startActivityForResult(this, 272, "批量管理");
            }
        }
    }

    /**
     * 列表中所有选择
     */
    final void allChecked(boolean isChecked) {
        // Clearing first makes unchecking empty the selection. Checking puts every adapter item in
        // the map keyed by wk_itemid, so items with the same id share one entry.
        batchGoodsAdapter.getSelectedMap().clear();
        if (isChecked) {
            for (int i = 0; i < batchGoodsAdapter.getCount(); i++) {
                MarketProduct m = batchGoodsAdapter.getItem(i);
                batchGoodsAdapter.getSelectedMap().put(m.getWk_itemid(), m);
            }
        }
        batchGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delShelvesBtn) {
            requestDelShelvesMutil();
        }else if (v.getId() == R.id.addShelvesBtn) {
            //认证校验
            CheckAuthStateTool.startCheck(GoodsBatchManageActivity.this, new BatchAuthCallback(this), "AddGoods");
        }else if (v.getId() == R.id.delBtn) {
            requestDelMutilProduct();
        }
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == pullToRefreshListView.getRefreshableView().getId()) {
            // The list's position includes header views, so the header count is subtracted before
            // indexing the adapter. Clicks on headers give a negative value and are ignored.
            int realPosition = position - pullToRefreshListView.getRefreshableView().getHeaderViewsCount();
            if (realPosition >= 0 && realPosition < batchGoodsAdapter.getCount()) {
                MarketProduct m = batchGoodsAdapter.getItem(realPosition);
                if (m != null) {
                    // A tap toggles the item in the selection map by its wk_itemid.
                    if (batchGoodsAdapter.getSelectedMap().containsKey(m.getWk_itemid())) {
                        batchGoodsAdapter.getSelectedMap().remove(m.getWk_itemid());
                    } else {
                        batchGoodsAdapter.getSelectedMap().put(m.getWk_itemid(), m);
                    }
                    batchGoodsAdapter.notifyDataSetChanged();
                }
                // The box follows whether every item is now selected, and it is passed
                // isAllCheckOperator false because the change comes from a row tap.
                changeAllCheckState(batchGoodsAdapter.isAllSelected(), false);
            }
        }
    }

    /**
     * 修改全选box的选中状态
     *
     * @param isChecked          是否全选
     * @param isAllCheckOperator 是否是执行全选操作
     */
    private void changeAllCheckState(boolean isChecked, boolean isAllCheckOperator) {
        // isAllOperation holds the caller's flag only for the duration of setChecked and is then
        // restored to true.
        isAllOperation = isAllCheckOperator;
        allCheckBox.setChecked(isChecked);
        isAllOperation = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 272 comes from onMenuDismiss's offline branch: OK retries the top refresh,
        // and canceled closes this screen.
        if (requestCode == 272 && resultCode == RESULT_OK) {
            pullToRefreshListView.setTopRefreshing();
        } else if (requestCode == 272 && resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}
