/*
 * Lets the user move products into and out of one category passed in through the intent, then
 * saves the net change. initUI reads the category and builds two paged lists: products already in
 * the category, loaded by requestGoodsDel, and all other products, loaded by requestGoodsAdd.
 * refreshUI appends each returned page and advances that list's page counter. Taps from the lists
 * arrive in onBtnClicked, which keeps three maps (original members, newly added, original but
 * removed) so that undoing a move cancels out. saveClick sends the added and removed ids, a
 * successful save returns the updated category to the caller, and leaving with unsaved moves asks
 * for confirmation first.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CategoryGoodsAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.SlideGuideMenu;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑分类属性
 */

public class CategoriesEditAttrActivity extends BaseActivity implements CategoryGoodsAdapter.OnButtonClick {

    /**
     * Intent key used both for the category passed in by startActivityForResult and for the
     * updated category returned after a successful save.
     */
    public static final String EXTRA_EDIT_ATTR_KEY = "editAttr";
    /**
     * Result key carrying the value of getNotClass from the category object returned by a
     * successful save.
     */
    public static final String EXTRA_CATEGORY_NOT_CLASS_KEY = "notClass";
    TextView titleTxtView;
    ProgressBar titleProgressBar;
    Button rightBtn;
    PullToRefreshListView pullToRefreshListViewDel;
    PullToRefreshListView pullToRefreshListViewAdd;
    SlideGuideMenu select_menu_view;
    EditText categoryEditTxt;
    Category editCategory;
    /**
     * Set by every call to onBtnClicked and cleared only by a successful save; showCancelDialog
     * reads it to decide whether leaving needs confirmation.
     */
    boolean hasModified;
    int currentPosition = -1;
    /**
     * These task ids let refreshUI tell apart the responses of the two list loads and the two save
     * requests.
     */
    private final int WEI_CATEGORY_GOODS_DEL_TASK_ID = 1001;
    private final int WEI_CATEGORY_GOODS_ADD_TASK_ID = 1002;
    private final int SAVE_TASK_ID_ADD = 1003;
    private final int SAVE_TASK_ID_DEL = 1004;
    /**
     * Next page to request for each list; both start at 1, and refreshUI treats a response while
     * the counter is still 1 as a fresh load that clears the list first.
     */
    private int pageNumDel = 1;
    private int pageNumAdd = 1;
    private CategoryGoodsAdapter adapterAdd;
    private CategoryGoodsAdapter adapterDel;
    //将选中的商品添加到分类,这里存储所有已加入的商品
    private ArrayMap<String, MarketProduct> selectedMap = new ArrayMap<>();
    //本类原商品的map
    private ArrayMap<String, MarketProduct> oldSelectedMap = new ArrayMap<>();
    //将选中的商品从分类移除,这里存储所有已移除的商品
    private ArrayMap<String, MarketProduct> delSelectedMap = new ArrayMap<>();
    /**
     * Counts shown in the two tab labels; they are seeded from the server totals on the first page
     * and then shifted by one per move, so 5 and 8 become 6 and 7 after one product is added to
     * the category.
     */
    public int totalNumDel;
    public int totalNumAdd;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_categories_edit;
    }

    /**
     * Opens the editor for the given category; the caller gets RESULT_OK with the updated category
     * under EXTRA_EDIT_ATTR_KEY only after a successful save.
     */
    public static void startActivityForResult(Activity activity, int requestCode, Category data) {
        Intent intent = new Intent(activity, CategoriesEditAttrActivity.class);
        intent.putExtra(EXTRA_EDIT_ATTR_KEY, data);
        activity.startActivityForResult(intent, requestCode);
    }

    public void saveClick() {
        // The name must be non-empty and at most 20 characters; initUI makes the field
        // non-focusable, so this normally checks the name loaded from the category.
        if (Util.isEmpty(categoryEditTxt.getText().toString())) {
            ToastUtil.showCenterForBusiness(this, "请输入分类名称");
            return;
        }
        if (categoryEditTxt.getText().toString().length() > 20) {
            ToastUtil.showCenterForBusiness(this, "最多20个字符");
            return;
        }
        // Only the map keys, which are product ids, are sent: selectedMap holds products newly put
        // into the category and delSelectedMap holds original members taken out.
        List<String> idsAdd = new ArrayList<>();//加入本类的商品id
        for (String key : selectedMap.keySet()) {
            idsAdd.add(key);
        }
        List<String> idsDel = new ArrayList<>();
        for (String key : delSelectedMap.keySet()) {
            idsDel.add(key);
        }
        requestPushCategory(idsAdd, idsDel);
        // hasModified stays set until a save succeeds, so leaving after a failed or ignored save
        // still asks for confirmation.
    }

    @Override
    public void backClick(View view) {
        // The toolbar back button and the hardware back key both go through showCancelDialog.
        showCancelDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showCancelDialog();
        }
        return false;
    }

    private void showCancelDialog() {

        // With no pending moves the screen closes at once; otherwise a confirmation dialog is
        // shown whose buttons are handled by CategoriesEditAttrExitDialog.
        if (hasModified) {
            //提示退出方式
            DialogUtil.show(CategoriesEditAttrActivity.this,
                    "退出此次编辑?",
                    "如不保存直接退出, " +
                            "将丢失当前操作结果",
                    "确定",
                    "取消",
                    new CategoriesEditAttrExitDialog(this));
        } else {
            finish();
        }
    }


    @Override
    public void onBtnClicked(int type, MarketProduct good) {
        // Type 2 puts the product at the top of the in-category list and type 1 puts it at the top
        // of the other list; any other value only marks the screen modified and rewrites the tab
        // labels.
        hasModified = true;
        if (type == 2) {
            showAddAnim();
            // Re-adding an original member only cancels its pending removal, while a product never
            // in the category is recorded once as a new addition. Example: original product A
            // removed and then re-added ends up in neither selectedMap nor delSelectedMap, so
            // saving sends nothing for it.
            if (oldSelectedMap.containsKey(good.getWk_itemid())) {//从原商品列表中移除
                //从已移除列表中去掉
                delSelectedMap.remove(good.getWk_itemid());
            } else if (!selectedMap.containsKey(good.getWk_itemid())) {//已添加到本类列表去除重复显示
                selectedMap.put(good.getWk_itemid(), good);
            }
            // The list returned by getDataList is rebuilt in place with the moved product first,
            // then the adapter is told to redraw.
            List<MarketProduct> temPrduct = new ArrayList<>();
            temPrduct.add(good);
            temPrduct.addAll(adapterDel.getDataList());
            adapterDel.getDataList().clear();
            adapterDel.getDataList().addAll(temPrduct);
            adapterDel.notifyDataSetChanged();
            totalNumDel++;
            totalNumAdd--;


        } else if (type == 1) {
            //将原分类已加入的商品存入list
            if (oldSelectedMap.containsKey(good.getWk_itemid())) {//原商品列表中有
                // Removing an original member queues it for deletion; removing a product added
                // during this session only cancels that addition, so no request is sent for it.
                if (!delSelectedMap.containsKey(good.getWk_itemid())) {
                    delSelectedMap.put(good.getWk_itemid(), good);
                }
            }
            if (selectedMap.containsKey(good.getWk_itemid())) {
                selectedMap.remove(good.getWk_itemid());
            }
            List<MarketProduct> temPrduct = new ArrayList<>();
            temPrduct.add(good);
            temPrduct.addAll(adapterAdd.getDataList());
            adapterAdd.getDataList().clear();
            adapterAdd.getDataList().addAll(temPrduct);
            adapterAdd.notifyDataSetChanged();

            totalNumDel--;
            totalNumAdd++;
        }

        // Both branches finish by writing the adjusted counts into the two tab labels.
        updateSwitchMenu();

    }

    @Override
    public void initUI() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        categoryEditTxt = (EditText) findViewById(R.id.categoryEditTxt);
        pullToRefreshListViewDel = (PullToRefreshListView) findViewById(R.id.pullToRefreshListViewDel);
        pullToRefreshListViewAdd = (PullToRefreshListView) findViewById(R.id.pullToRefreshListViewAdd);
        select_menu_view = (SlideGuideMenu) findViewById(R.id.select_menu_view);
        rightBtn.setOnClickListener(new CategoriesEditAttrSaveClick(this));
        // The category extra is required here: its name fills the field and also selects the
        // filters used by the list and save requests.
        editCategory = (Category) getIntent().getSerializableExtra(EXTRA_EDIT_ATTR_KEY);
        titleTxtView.setText("编辑分类");
        rightBtn.setText("保存");
        rightBtn.setVisibility(View.VISIBLE);
        categoryEditTxt.setText(editCategory.getName());
        categoryEditTxt.setFocusable(false);
        select_menu_view.setBubbleTipOffset(DensityUtil.dp2px(this, 40));
        select_menu_view.setBubbleTipTxtPaddingLeft(DensityUtil.dp2px(this, 5));
        select_menu_view.setBubbleTipTxtPaddingRight(DensityUtil.dp2px(this, 5));
        // Tab 0 holds the in-category list and tab 1 holds the other products, matching the labels
        // set in refreshUI and updateSwitchMenu.
        select_menu_view.setOnSlideGuideClick(new CategoriesEditAttrGuideClick(this));
        select_menu_view.setMenuNameList(new CategoriesEditAttrTabList(this));
        select_menu_view.loadMenu();

        initListView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 272 is the request code passed to NetErrorActivity when no network was found at start;
        // RESULT_OK retries both list loads, and a cancel closes this screen as well.
        if (requestCode == 272) {
            if (resultCode == Activity.RESULT_OK) {
                requestGoodsDel();
                requestGoodsAdd();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                CategoriesEditAttrActivity.this.finish();
            }
        }
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);

        // A first page (pageNumDel equal to 1) resets the list and all three maps, so a reload
        // discards unsaved moves; the products of every page are then recorded in oldSelectedMap
        // as original members.
        if (taskId == WEI_CATEGORY_GOODS_DEL_TASK_ID) {
            //更新 目录分类商品列表
            if (msg.getIsSuccess()) {
                final ResponseObj responseObj = (ResponseObj) msg.getObj();
                if (responseObj != null) {
                    if (responseObj.getData_lists() != null) {
                        if (pageNumDel == 1) {
                            adapterDel.getDataList().clear();
                            //对已编辑的清空
                            selectedMap.clear();
                            oldSelectedMap.clear();
                            delSelectedMap.clear();
                            //获取总条数
                            if (responseObj.getTotal_results() != 0) {
                                totalNumDel = responseObj.getTotal_results();
                                select_menu_view.getMenuView(0).setText("本类商品(" + totalNumDel + ")");
                            }
                        }

                        List<MarketProduct> currentList = (List<MarketProduct>) responseObj.getData_lists();
                        //将store编辑分类之前的已添加商品存入缓存
                        for (MarketProduct marketProduct : currentList) {
                            oldSelectedMap.put(marketProduct.getWk_itemid(), marketProduct);
                        }
                        adapterDel.getDataList().addAll(responseObj.getData_lists());
                        adapterDel.notifyDataSetChanged();

                        pageNumDel++;
                    }
                }
            }
            // The pull-to-load indicator is stopped whether or not the request succeeded.
            pullToRefreshListViewDel.onRefreshComplete();
        } else if (taskId == WEI_CATEGORY_GOODS_ADD_TASK_ID) {
            //更新 目录分类商品列表
            if (msg.getIsSuccess()) {
                final ResponseObj responseObj = (ResponseObj) msg.getObj();
                // Paging works the same way as for the in-category list, but none of the maps are
                // touched, since only original members need tracking.
                if (responseObj != null && responseObj.getData_lists() != null) {
                    if (responseObj.getData_lists() != null) {
                        if (pageNumAdd == 1) {
                            adapterAdd.getDataList().clear();
                            //获取总条数
                            if (responseObj.getTotal_results() != 0) {
                                totalNumAdd = responseObj.getTotal_results();
                                select_menu_view.getMenuView(1).setText("非本类商品(" + totalNumAdd + ")");
                            }
                        }

                        adapterAdd.getDataList().addAll(responseObj.getData_lists());
                        adapterAdd.notifyDataSetChanged();

                        pageNumAdd++;
                    }
                }
            }
            pullToRefreshListViewAdd.onRefreshComplete();
        } else if (taskId == SAVE_TASK_ID_ADD) {
            // On success either save response sets the result and finishes; when both an add and a
            // removal request were sent, the first successful response closes the screen.
            if (msg.getIsSuccess()) {
                ToastUtil.showCenterForBusiness(this, "保存成功");
                Category category = (Category) msg.getObj();
                // Both save branches report the "in this category" count.
                hasModified = false;
                editCategory.setCount("" + totalNumDel);
                editCategory.setName(categoryEditTxt.getText().toString());
                setResult(RESULT_OK, new Intent()
                        .putExtra(EXTRA_CATEGORY_NOT_CLASS_KEY, category.getNotClass())
                        .putExtra(EXTRA_EDIT_ATTR_KEY, editCategory));
                CategoriesEditAttrActivity.this.finish();
            }


        } else if (taskId == SAVE_TASK_ID_DEL) {
            if (msg.getIsSuccess()) {
                ToastUtil.showCenterForBusiness(this, "保存成功");
                Category category = (Category) msg.getObj();
                hasModified = false;
                editCategory.setCount("" + totalNumDel);
                editCategory.setName(categoryEditTxt.getText().toString());
                setResult(RESULT_OK, new Intent()
                        .putExtra(EXTRA_CATEGORY_NOT_CLASS_KEY, category.getNotClass())
                        .putExtra(EXTRA_EDIT_ATTR_KEY, editCategory));
                CategoriesEditAttrActivity.this.finish();
            }

        }
        // This runs for every task id, so the title spinner is hidden and
        // dismissProgressDialogCount is called once after each response.
        titleProgressBar.setVisibility(View.INVISIBLE);
        dismissProgressDialogCount();
    }

    private void updateSwitchMenu() {
        select_menu_view.getMenuView(0).setText("本类商品(" + totalNumDel + ")");
        select_menu_view.getMenuView(1).setText("非本类商品(" + totalNumAdd + ")");
    }

    /**
     * Each list gets its own empty view with its own message, and both lists load more only when
     * pulled from the end.
     */
    private void initListView() {
        View emptyListView = LayoutInflater.from(this).inflate(R.layout.customer_empty_view, null);
        ((ImageView) (emptyListView.findViewById(R.id.empty_icon))).setImageResource(R.drawable.icon_save_goods_no_goods);
        (emptyListView.findViewById(R.id.empty_button)).setVisibility(View.GONE);
        ((TextView) emptyListView.findViewById(R.id.empty_text)).setText("此分类暂无商品~");


        View emptyListView1 = LayoutInflater.from(this).inflate(R.layout.customer_empty_view, null);
        ((ImageView) (emptyListView1.findViewById(R.id.empty_icon))).setImageResource(R.drawable.icon_save_goods_no_goods);
        (emptyListView1.findViewById(R.id.empty_button)).setVisibility(View.GONE);
        ((TextView) emptyListView1.findViewById(R.id.empty_text)).setText("店铺所有商品已归入此类~");

        adapterDel = new CategoryGoodsAdapter(this, editCategory, 1);
        adapterAdd = new CategoryGoodsAdapter(this, editCategory, 2);
        //删除商品的listView
        pullToRefreshListViewDel.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // A drawable built from a null bitmap replaces the row selector, so pressed rows show no
        // highlight.
        pullToRefreshListViewDel.getRefreshableView().setSelector(new BitmapDrawable(getResources(), (Bitmap) null));
        pullToRefreshListViewDel.getRefreshableView().setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent2)));
        pullToRefreshListViewDel.getRefreshableView().setDividerHeight(0);
        pullToRefreshListViewDel.getRefreshableView().setAdapter(adapterDel);
        pullToRefreshListViewDel.setEmptyView(emptyListView);
        pullToRefreshListViewDel.setOnRefreshListener(new CategoriesEditAttrDelRefresh(this));
        //添加商品的listView
        pullToRefreshListViewAdd.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListViewAdd.getRefreshableView().setSelector(new BitmapDrawable(getResources(), (Bitmap) null));
        pullToRefreshListViewAdd.getRefreshableView().setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent2)));
        pullToRefreshListViewAdd.getRefreshableView().setDividerHeight(0);
        pullToRefreshListViewAdd.getRefreshableView().setAdapter(adapterAdd);
        pullToRefreshListViewAdd.setEmptyView(emptyListView1);
        pullToRefreshListViewAdd.setOnRefreshListener(new CategoriesEditAttrAddRefresh(this));

        // The progress dialog is shown once, although two loads start; refreshUI calls
        // dismissProgressDialogCount after each response.
        showProgressDialogCount();
        if (NetworkUtil.isNetWorking(this)) {
            requestGoodsDel();
            requestGoodsAdd();
        } else {

            // Without a network, NetErrorActivity is started with request code 272, and its result
            // is handled in onActivityResult.
            NetErrorActivity.startActivityForResult(this, 272, "编辑分类");
        }
    }


    /**
     * Loads the next in-category page. The category named "店长推荐" is filtered on is_recommend=1 and
     * "置顶商品" on is_top=1; any other name sends neither filter.
     */
    final void requestGoodsDel() {
        titleProgressBar.setVisibility(View.VISIBLE);
        String is_recommend = null;
        String is_top = null;
        if ("店长推荐".equals(editCategory.getName())) {
            is_recommend = "1";
        } else if ("置顶商品".equals(editCategory.getName())) {
            is_top = "1";
        }
        GoodsRestUsage.weiCategoryGoods(this, WEI_CATEGORY_GOODS_DEL_TASK_ID, getIdentification(), pageNumDel, is_recommend, is_top, null, "0");

    }

    /**
     * Uses the same request as requestGoodsDel with the matching filter set to "0", so it returns
     * the products outside the category.
     */
    final void requestGoodsAdd() {
        titleProgressBar.setVisibility(View.VISIBLE);
        String is_recommend = null;
        String is_top = null;
        if ("店长推荐".equals(editCategory.getName())) {
            is_recommend = "0";
        } else if ("置顶商品".equals(editCategory.getName())) {
            is_top = "0";
        }
        GoodsRestUsage.weiCategoryGoods(this, WEI_CATEGORY_GOODS_ADD_TASK_ID, getIdentification(), pageNumAdd, is_recommend, is_top, null, "0");

    }

    private void requestPushCategory(List<String> idsAdd, List<String> idsDel) {
        // Saving is ignored while the title spinner is visible, which is from the start of a list
        // request until its response arrives.
        if (titleProgressBar.getVisibility() != View.VISIBLE) {
            if (idsAdd.size() == 0 && idsDel.size() == 0) {
                ToastUtil.showCenterForBusiness(CategoriesEditAttrActivity.this, "请选择商品编辑");
            } else {
                // The attribute name is is_recommend for "店长推荐" and is_top for any other name.
                // Additions and removals go out as separate requests, with "0" and "1" as the last
                // argument respectively.
                if (idsAdd.size() > 0) {
                    showProgressDialogCount();
                    GoodsRestUsage.goodsPushTop(CategoriesEditAttrActivity.this, SAVE_TASK_ID_ADD, getIdentification(), idsAdd,
                            "店长推荐".equals(editCategory.getName()) ? "is_recommend" : "is_top", "0");
                }
                if (idsDel.size() > 0) {
                    showProgressDialogCount();
                    GoodsRestUsage.goodsPushTop(CategoriesEditAttrActivity.this, SAVE_TASK_ID_DEL, getIdentification(), idsDel,
                            "店长推荐".equals(editCategory.getName()) ? "is_recommend" : "is_top", "1");
                }

            }
        }
    }

    /**
     * Shows a " +1 " bubble on tab 0 and posts CategoriesEditAttrBubbleHider to run 500 ms later.
     */
    private void showAddAnim() {
        select_menu_view.showBubbleTip(0, " +1 ");
        select_menu_view.postDelayed(new CategoriesEditAttrBubbleHider(this), 500);
    }

}
