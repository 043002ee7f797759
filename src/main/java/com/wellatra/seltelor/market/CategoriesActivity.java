/*
 * Manages a shop's goods categories on one screen: listing them, adding, deleting, reordering and
 * opening them for editing. A single GoodsCategoryAdapter feeds two lists. One is a swipe-menu
 * list for normal use, with a summary header showing the all, recommended and pinned counts, and a
 * footer showing the uncategorized count. The other is a drag-sort list that replaces it in
 * manager mode. Each server call carries a task id, and its result comes back through refreshUI,
 * which branches on that id and ends by hiding the progress dialog. Entering manager mode
 * snapshots the list so that back can restore it, and saving sends the new order; the isShow extra
 * switches row clicks between the goods-sort screen and the edit screens.
 */
package com.wellatra.seltelor.market;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.GoodsCategoryAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.CategoryRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.market.swipemenu.SwipeMenuCreatorImpl;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;
import com.wellatra.seltelor.view.dragsortlistview.DragSortListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商品分类
 */
public class CategoriesActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {

    /**
     * Intent extra keys: startActivity writes them and initUI reads them back.
     */
    private static final String EXTRA_TITLE_KEY = "title";
    private static final String EXTRA_ISSHOW_KEY = "isShow";
    /**
     * Task ids tag each server request so that refreshUI can tell which call a result belongs to.
     */
    private final int CATEGORY_LIST_TASK_ID = 1001;
    private final int CATEGORY_ADD_TASK_ID = 1002;
    private final int CATEGORY_DEL_TASK_ID = 1003;
    private final int CATEGORY_SORT_TASK_ID = 1004;
    private final int GOODS_COUNT_TASK_ID = 1005;
    /**
     * Request codes matched in onActivityResult; the network error screen uses the literal 272
     * instead of a named constant.
     */
    private final int CATEGORIES_EDIT_REQUEST_CODE = 101;
    private final int CATEGORIES_EDIT_ATTR_REQUEST_CODE = 102;
    Button saveBtn;
    DragSortListView dragSortListView;
    ImageView addBtn;
    ImageView editBtn;
    PullToRefreshSwipeMenuListView pullToRefreshListView;
    GoodsCategoryAdapter goodsCategoryAdapter;
    /**
     * Category waiting to be deleted. It is set by delCategory, then removed from the lists and
     * cleared once the delete succeeds.
     */
    Category delCategory;
    EditText categoryAddEditTxt;
    AlertDialog addCategoryDialog;
    /**
     * When true, rows open the goods-sort screen, the all-products row is hidden and the edit
     * button stays hidden.
     */
    boolean isShow;
    String title;
    TextView titleTxtView;
    /**
     * Lets onResume skip the reload on its first call.
     */
    private boolean isInited = false;
    private View footerView;
    private TextView category_layout_all_txt;
    private TextView category_layout_recommend_txt;
    private TextView category_layout_top_txt;
    private ImageView category_layout_all_right;
    private ImageView category_layout_recommend_right;
    private ImageView category_layout_top_right;
    private TextView surplusGoodsCountTxtView;
    private RelativeLayout category_layout_all;
    /**
     * Shallow copy of the list taken when manager mode starts. backClick restores it to throw away
     * an unsaved reorder.
     */
    private List<Category> backUpCategoryList;
    /**
     * Views from the drag list's own copy of the header, whose counts are kept in step with the
     * normal header.
     */
    private RelativeLayout dragCategoryLayoutAll;
    private TextView dragCategoryLayoutAllTxt;
    private TextView dragCategoryLayoutRecommendTxt;
    private TextView dragCategoryLayoutTopTxt;

    /**
     * Launches this screen. The title is shown in the title bar, and isShow selects browse mode
     * (true) or edit mode (false).
     */
    public static void startActivity(Context context, String title, boolean isShow) {
        Intent intent = new Intent(context, CategoriesActivity.class);
        intent.putExtra(EXTRA_TITLE_KEY, title);
        intent.putExtra(EXTRA_ISSHOW_KEY, isShow);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the add dialog so it does not outlive the activity's window.
        dismissAddCategoryDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CATEGORIES_EDIT_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                String notClass = data.getStringExtra("notClass");
                changeSurplusGoodsCountTxt(notClass);

                // Copies the edited name and count onto the row with the same id, in place,
                // instead of reloading the list. A missing category or empty id returns after only
                // the uncategorized count is updated; an id that matches no row leaves the list
                // unchanged.
                Category category = (Category) data.getSerializableExtra("editCategory");
                if (category == null || Util.isEmpty(category.getId())) {
                    return;
                }
                int count = goodsCategoryAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    Category c = goodsCategoryAdapter.getItem(i);
                    if (c != null && category.getId().equals(c.getId())) {
                        c.setName(category.getName());
                        c.setCount(category.getCount());
                        goodsCategoryAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else if (requestCode == CATEGORIES_EDIT_ATTR_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                String notClass = data.getStringExtra("notClass");
                changeSurplusGoodsCountTxt(notClass);

                // Only the recommended and pinned rows are updated, chosen by the returned
                // category's name, and each is written into both header copies.
                Category category = (Category) data.getSerializableExtra("editAttr");
                if ("店长推荐".equals(category.getName())) {
                    category_layout_recommend_txt.setText("(" + category.getCount() + "件商品)");
                    dragCategoryLayoutRecommendTxt.setText("(" + category.getCount() + "件商品)");
                } else if ("置顶商品".equals(category.getName())) {
                    category_layout_top_txt.setText("(" + category.getCount() + "件商品)");
                    dragCategoryLayoutTopTxt.setText("(" + category.getCount() + "件商品)");
                }
            }
        } else if (requestCode == 272) {
            // 网络错误页面返回成功后重新请求
            if (resultCode == RESULT_OK) {
                requestData(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first call only sets the flag. Each later resume, such as returning from an edit
        // screen, reloads both the list and the counts without a progress dialog.
        if (isInited) {
            requestData(false);
        }
        isInited = true;
    }

    @Override
    public void initUI() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        saveBtn = (Button) findViewById(R.id.saveBtn);
        editBtn = (ImageView) findViewById(R.id.editBtn);
        addBtn = (ImageView) findViewById(R.id.addBtn);
        pullToRefreshListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.pullToRefreshListView);
        dragSortListView = (DragSortListView) findViewById(R.id.dragSortListView);
        // The activity handles these clicks itself in onClick, which dispatches on the view id.
        addBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE_KEY);
        isShow = intent.getBooleanExtra(EXTRA_ISSHOW_KEY, false);
        titleTxtView.setText(title);
        goodsCategoryAdapter = new GoodsCategoryAdapter(this);

        // Both headers are added before their list's setAdapter call, because ListView on older
        // platforms accepts headers only before an adapter is set.
        iniDragHeaderView();
        dragSortListView.setAdapter(goodsCategoryAdapter);
        // The drag list and the swipe list share goodsCategoryAdapter, so a change to its data
        // list shows in both.
        dragSortListView.setDropListener(new CategoryDropListener(CategoriesActivity.this));

        // Pull-to-refresh is turned off; the wrapper is used only for its swipe-menu list.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshListView.getRefreshableView().setMenuCreator(new SwipeMenuCreatorImpl(this));
        pullToRefreshListView.getRefreshableView().setOnMenuItemClickListener(this);
        initHeaderView();
        initFooterView();

        // A drawable with no bitmap removes the row press highlight.
        pullToRefreshListView.getRefreshableView().setSelector(new BitmapDrawable(getResources(), (Bitmap) null));
        pullToRefreshListView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.transparent2)));
        pullToRefreshListView.getRefreshableView().setFooterDividersEnabled(false);
        pullToRefreshListView.getRefreshableView().setAdapter(goodsCategoryAdapter);
        pullToRefreshListView.getRefreshableView().setOnItemClickListener(this);

        // Browse-only rows are hidden in both header copies in edit mode.
        if (!isShow) {
            category_layout_all.setVisibility(View.GONE);
            dragCategoryLayoutAll.setVisibility(View.GONE);
        }
        // With no network, the error screen opens with request code 272. Its OK result calls
        // requestData(true) from onActivityResult.
        if (NetworkUtil.isNetWorking(this)) {
            requestData(true);
        } else {
            NetErrorActivity.startActivityForResult(this, 272, "商品分类");
        }
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // 分类列表查询接口
        if (taskId == CATEGORY_LIST_TASK_ID) {
            // A null data list keeps the current rows, but the uncategorized count is still
            // refreshed.
            if (msg.getIsSuccess()) {
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                if (responseObj != null) {
                    if (responseObj.getDatalist() != null) {
                        goodsCategoryAdapter.getDataList().clear();
                        goodsCategoryAdapter.getDataList().addAll(responseObj.getDatalist());
                        goodsCategoryAdapter.notifyDataSetChanged();
                    }

                    String notClass = responseObj.getNotClass();
                    changeSurplusGoodsCountTxt(notClass);
                }
                // The buttons are reset after any successful list call, even when the response is
                // null.
                switchTopMenuBtnIfNoData();
            }
        }
        // 分类增加接口
        else if (taskId == CATEGORY_ADD_TASK_ID) {
            if (msg.getIsSuccess()) {
                // The new row takes the id returned by the server and the name still in the
                // dialog's text field, which is read before the dialog is dismissed. It goes to
                // the top with count "0".
                String id = (String) msg.getObj();
                Category category = new Category();
                category.setId(id);
                category.setName(categoryAddEditTxt.getText().toString());
                category.setCount("0");

                goodsCategoryAdapter.getDataList().add(0, category);
                goodsCategoryAdapter.notifyDataSetChanged();
                pullToRefreshListView.getRefreshableView().smoothScrollToPosition(0);
                ToastUtil.showCenter(this, "添加成功");

                dismissAddCategoryDialog();
            }
            // Runs on failure too, so the buttons always match the current list.
            switchTopMenuBtnIfNoData();
        }
        // 删除分类信息接口
        else if (taskId == CATEGORY_DEL_TASK_ID) {
            if (msg.getIsSuccess()) {
                // Removes the pending category from both the live list and the manager-mode
                // backup, so that discarding a reorder with back does not bring a deleted category
                // back.
                Category category = (Category) msg.getObj();
                String notClass = category.getNotClass();
                changeSurplusGoodsCountTxt(notClass);
                ToastUtil.showCenter(this, "删除成功");
                if (delCategory != null) {
                    goodsCategoryAdapter.getDataList().remove(delCategory);
                    goodsCategoryAdapter.notifyDataSetChanged();

                    if (backUpCategoryList != null) {
                        Iterator<Category> iterator = backUpCategoryList.iterator();
                        while (iterator.hasNext()) {
                            Category delcategory = iterator.next();
                            if (!Util.isEmpty(delcategory.getId()) && delcategory.getId().equals(delCategory.getId())) {
                                backUpCategoryList.remove(delcategory);
                                break;
                            }
                        }
                    }
                }
                delCategory = null;
            }
            // An emptied list leaves manager mode, since nothing is left to sort.
            if (goodsCategoryAdapter.getCount() == 0) {
                if (goodsCategoryAdapter.isManagerModen()) {
                    switchEditState(false);
                }
                switchTopMenuBtnIfNoData();
            }
        }
        // 分类排序接口
        else if (taskId == CATEGORY_SORT_TASK_ID) {
            if (msg.getIsSuccess()) {
                // Leaves manager mode only on success. On failure the drag list stays up so the
                // user can retry or go back.
                switchEditState(false);
                ToastUtil.showCenterForBusiness(this, "保存成功");
            }
        }
        // 查询商家统计商品数量接口
        else if (taskId == GOODS_COUNT_TASK_ID) {
            if (msg.getIsSuccess()) {
                MarketProduct product = (MarketProduct) msg.getObj();
                // Header counts are filled only when total_count parses as a number; otherwise the
                // previous text stays.
                if (product != null && MathUtil.isNumber(product.getTotal_count())) {
                    initTopView(product);
                }
            }
        }

        // Runs for every task, success or not, so each request that showed the dialog ends by
        // hiding it.
        dismissProgressDialog();
    }

    /**
     * Fires the category list request and the goods count request together. Their results arrive
     * separately in refreshUI, in either order.
     */
    private void requestData(boolean showProgressDialog) {
        if (showProgressDialog) {
            showProgressDialog();
        }
        requestCategory();
        requestGoodsSumCount();
    }

    /**
     * Writes the same three counts into both header copies so the drag list shows the same numbers
     * as the normal list.
     */
    private void initTopView(MarketProduct product) {
        category_layout_all_txt.setText("(" + product.getTotal_count() + "件商品)");
        category_layout_recommend_txt.setText("(" + product.getRecommend_count() + "件商品)");
        category_layout_top_txt.setText("(" + product.getTop_count() + "件商品)");

        dragCategoryLayoutAllTxt.setText("(" + product.getTotal_count() + "件商品)");
        dragCategoryLayoutRecommendTxt.setText("(" + product.getRecommend_count() + "件商品)");
        dragCategoryLayoutTopTxt.setText("(" + product.getTop_count() + "件商品)");
    }

    /**
     * Toggles all three arrows based on one check. isShown is false while any ancestor, such as
     * the list or the all-products row, is hidden, so the branch taken depends on that state as
     * well.
     */
    private void updateRightArrowView() {
        if (category_layout_all_right.isShown()) {
            category_layout_all_right.setVisibility(View.GONE);
            category_layout_recommend_right.setVisibility(View.GONE);
            category_layout_top_right.setVisibility(View.GONE);
        } else {
            category_layout_all_right.setVisibility(View.VISIBLE);
            category_layout_recommend_right.setVisibility(View.VISIBLE);
            category_layout_top_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any unparsable value, including null, counts as 0, and a negative count is clamped to 0. For
     * example, "5" shows 5 uncategorized items, while "-3" or "abc" both show 0.
     */
    private void changeSurplusGoodsCountTxt(String notClass) {
        int count = 0;
        try {
            count = Integer.parseInt(notClass);
        } catch (Exception e) {
        }

        if (count < 0) {
            count = 0;
        }
        surplusGoodsCountTxtView.setText(count + "件商品未分类");
    }

    private void requestGoodsSumCount() {
        // The result comes back under GOODS_COUNT_TASK_ID as a MarketProduct and feeds
        // initTopView.
        GoodsRestUsage.shopGoodsCount(GOODS_COUNT_TASK_ID, getIdentification(), CategoriesActivity.this, null, null, "1");
    }

    /**
     * Inflates a second copy of the header layout for the drag list. Its arrows are hidden and its
     * rows get no click listener, so in manager mode the summary rows only show counts. The local
     * arrow variables shadow the fields of the same name, which stay pointed at the normal header.
     */
    private void iniDragHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_categories_top, null);
        dragCategoryLayoutAllTxt = (TextView) headerView.findViewById(R.id.category_layout_all_txt);
        dragCategoryLayoutRecommendTxt = (TextView) headerView.findViewById(R.id.category_layout_recommend_txt);
        dragCategoryLayoutTopTxt = (TextView) headerView.findViewById(R.id.category_layout_top_txt);

        ImageView category_layout_all_right = (ImageView) headerView.findViewById(R.id.category_layout_all_right);
        ImageView category_layout_recommend_right = (ImageView) headerView.findViewById(R.id.category_layout_recommend_right);
        ImageView category_layout_top_right = (ImageView) headerView.findViewById(R.id.category_layout_top_right);
        dragCategoryLayoutAll = (RelativeLayout) headerView.findViewById(R.id.category_layout_all);
        category_layout_all_right.setVisibility(View.GONE);
        category_layout_recommend_right.setVisibility(View.GONE);
        category_layout_top_right.setVisibility(View.GONE);
        dragSortListView.addHeaderView(headerView);
    }

    /**
     * Only this header's rows get click listeners, and its arrow views are the ones
     * updateRightArrowView toggles.
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_categories_top, null);
        category_layout_all_txt = (TextView) headerView.findViewById(R.id.category_layout_all_txt);
        category_layout_recommend_txt = (TextView) headerView.findViewById(R.id.category_layout_recommend_txt);
        category_layout_top_txt = (TextView) headerView.findViewById(R.id.category_layout_top_txt);

        category_layout_all_right = (ImageView) headerView.findViewById(R.id.category_layout_all_right);
        category_layout_recommend_right = (ImageView) headerView.findViewById(R.id.category_layout_recommend_right);
        category_layout_top_right = (ImageView) headerView.findViewById(R.id.category_layout_top_right);
        category_layout_all = (RelativeLayout) headerView.findViewById(R.id.category_layout_all);
        RelativeLayout category_layout_recommend = (RelativeLayout) headerView.findViewById(R.id.category_layout_recommend);
        RelativeLayout category_layout_top = (RelativeLayout) headerView.findViewById(R.id.category_layout_top);

        category_layout_recommend.setOnClickListener(CategoriesActivity.this);
        category_layout_top.setOnClickListener(CategoriesActivity.this);
        category_layout_all.setOnClickListener(CategoriesActivity.this);
        pullToRefreshListView.getRefreshableView().addHeaderView(headerView);
    }

    /**
     * The footer keeps the uncategorized-count text view that changeSurplusGoodsCountTxt writes
     * to.
     */
    private void initFooterView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.categories_bottom_item, null);
        surplusGoodsCountTxtView = (TextView) footerView.findViewById(R.id.surplusGoodsCountTxtView);
        pullToRefreshListView.getRefreshableView().addFooterView(footerView);
    }

    private void requestCategory() {
        CategoryRestUsage.categoryLists(CATEGORY_LIST_TASK_ID, getIdentification(), CategoriesActivity.this);
    }

    /**
     * An empty name shows a prompt and sends nothing. Otherwise the result comes back under
     * CATEGORY_ADD_TASK_ID.
     */
    final void requestAddCategory(String name) {
        if (Util.isEmpty(name)) {
            ToastUtil.showCenterForBusiness(this, "请输入分类名称");
        } else {
            showProgressDialog();
            CategoryRestUsage.categoryAdd(CATEGORY_ADD_TASK_ID, getIdentification(), CategoriesActivity.this, name);
        }
    }

    /**
     * An empty id sends nothing and shows no progress dialog; delCategory keeps its value until
     * the next delCategory call.
     */
    final void requestDelCategory(String id) {
        if (!Util.isEmpty(id)) {
            showProgressDialog();
            CategoryRestUsage.categoryDel(CATEGORY_DEL_TASK_ID, getIdentification(), CategoriesActivity.this, id);
        }
    }

    /**
     * A null or empty list sends nothing and shows no progress dialog.
     */
    private void requestSaveSortCategory(List<Category> categoryList) {
        if (categoryList == null || categoryList.size() == 0) {
            return;
        }
        showProgressDialog();
        CategoryRestUsage.categorySort(CATEGORY_SORT_TASK_ID, getIdentification(), CategoriesActivity.this, categoryList);
    }

    /**
     * Does nothing while the dialog is already showing.
     */
    public void showAddCategiryDialog() {
        if (addCategoryDialog == null || !addCategoryDialog.isShowing()) {
            if (addCategoryDialog == null) {
                addCategoryDialog = new AlertDialog.Builder(CategoriesActivity.this)
                        .setView(LayoutInflater.from(CategoriesActivity.this).inflate(R.layout.dialog_add_category, null))
                        .create();
                addCategoryDialog.show();

                // The layout is set again on the window after show(), and the views are looked up
                // from that window, so the listeners attach to the views actually on screen.
                Window window = addCategoryDialog.getWindow();
                window.setContentView(R.layout.dialog_add_category);
                categoryAddEditTxt = (EditText) window.findViewById(R.id.categoryEditTxt);
                ImageView cancelBtn = (ImageView) window.findViewById(R.id.cancelBtn);
                Button okBtn = (Button) window.findViewById(R.id.okBtn);
                cancelBtn.setOnClickListener(new CategoriesCancelClickListener(this));
                okBtn.setOnClickListener(new CategoriesAddClickListener(this));
            } else {
                // A dialog kept from an earlier call is reused with its text cleared.
                categoryAddEditTxt.setText("");
                addCategoryDialog.show();
            }
            // Posts CategoriesShowSoftInputRunnable on the text field 300 ms later, after the
            // dialog has been shown.
            categoryAddEditTxt.postDelayed(new CategoriesShowSoftInputRunnable(this), 300);
        }
    }

    /**
     * Clearing the field makes the next showAddCategiryDialog build a fresh dialog and text field.
     */
    private void dismissAddCategoryDialog() {
        if (addCategoryDialog != null) {
            addCategoryDialog.dismiss();
            addCategoryDialog = null;
        }
    }

    /**
     * A category with count "0" is deleted at once. Any other count, including null, first asks
     * for confirmation through CategoriesDeleteDialogListener. delCategory is stored either way,
     * so refreshUI knows which row to remove.
     */
    public void delCategory(Category category) {
        this.delCategory = category;
        if (this.delCategory != null) {
            if ("0".equals(this.delCategory.getCount())) {
                requestDelCategory(this.delCategory.getId());
            } else {
                D.show(CategoriesActivity.this, "确定删除?", "该分类有关联商品，一旦删除后，商品所属分类也将一并删除，请谨慎处理。", "取消", "确定", new CategoriesDeleteDialogListener(this));
            }
        }
    }

    /**
     * Add stays visible in both branches, and save is hidden. Edit shows only when the list has
     * rows and the screen is not in browse mode.
     */
    private void switchTopMenuBtnIfNoData() {
        if (goodsCategoryAdapter.getCount() == 0 || isShow) {
            editBtn.setVisibility(View.GONE);
            addBtn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.GONE);
        } else {
            editBtn.setVisibility(View.VISIBLE);
            addBtn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the swipe list for the drag list and back, sets the toolbar buttons for each mode and
     * flags the adapter. The adapter is then redrawn in the new mode.
     */
    private void switchEditState(boolean isManager) {
        if (isManager) {
            dragSortListView.setVisibility(View.VISIBLE);
            pullToRefreshListView.setVisibility(View.GONE);
            editBtn.setVisibility(View.GONE);
            addBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
            goodsCategoryAdapter.setManagerModen(true);
            // Swipe delete is disabled while reordering.
            pullToRefreshListView.getRefreshableView().setEnableSwipeMenu(false);
            goodsCategoryAdapter.notifyDataSetChanged();
        } else {
            dragSortListView.setVisibility(View.GONE);
            pullToRefreshListView.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.VISIBLE);
            addBtn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.GONE);
            goodsCategoryAdapter.setManagerModen(false);
            pullToRefreshListView.getRefreshableView().setEnableSwipeMenu(true);
            goodsCategoryAdapter.notifyDataSetChanged();
        }

        updateRightArrowView();
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        Category category = goodsCategoryAdapter.getItem(position);
        delCategory(category);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap while a swipe menu is open only closes the menu.
        if (pullToRefreshListView.getRefreshableView().isOpen()) {
            pullToRefreshListView.getRefreshableView().smoothCloseMenu();
        } else {
            // Subtracts 2 to turn the list row into an adapter index, since rows ahead of the
            // categories include the summary header added in initHeaderView. For example, row 2
            // maps to category 0.
            Category category = goodsCategoryAdapter.getItem(position - 2);
            if (category != null) {
                if (isShow) {
                    CategoriesGoodsSortActivity.startActivity(this, category);
                } else {
                    CategoriesEditActivity.startActivityForResult(this, CATEGORIES_EDIT_REQUEST_CODE, category);
                }
            }
        }
    }

    /**
     * Snapshots the list before reordering so backClick can undo it.
     */
    public void editClick() {
        backUpCategoryList = new ArrayList<>(goodsCategoryAdapter.getDataList());
        switchEditState(true);
    }

    /**
     * Numbers the rows from the bottom up. For [A, B, C], C gets sort "0", B gets "1" and A gets
     * "2", so the top row has the highest value. The sort values are written onto the shared
     * objects before sending.
     */
    public void saveClick() {
        List<Category> categoryList = goodsCategoryAdapter.getDataList();
        int sort = 0;
        for (int index = categoryList.size() - 1; index >= 0; index--) {
            Category category = categoryList.get(index);
            category.setSort(sort + "");
            sort++;
        }
        requestSaveSortCategory(categoryList);
    }

    /**
     * In manager mode, back discards the reorder. It restores the snapshot taken in editClick
     * instead of closing the screen.
     */
    @Override
    public void backClick(View view) {
        if (goodsCategoryAdapter != null && goodsCategoryAdapter.isManagerModen()) {
            switchEditState(false);
            goodsCategoryAdapter.setManagerModen(false);
            if (backUpCategoryList != null) {
                goodsCategoryAdapter.getDataList().clear();
                goodsCategoryAdapter.getDataList().addAll(backUpCategoryList);
            }
            goodsCategoryAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    /**
     * Only acts in browse mode. In edit mode initUI hides this row.
     */
    private void category_layout_all() {
        Category category = new Category();
        category.setName("全部商品");
        if (isShow) {
            CategoriesGoodsSortActivity.startActivity(this, category);
        }
    }

    /**
     * Browse mode opens the recommended goods for sorting. Edit mode opens the attribute editor,
     * whose result updates the recommended count in onActivityResult.
     */
    private void category_layout_recommend() {
        Category category = new Category();
        category.setName("店长推荐");
        if (isShow) {
            CategoriesGoodsSortActivity.startActivity(this, category);
        } else {
            CategoriesEditAttrActivity.startActivityForResult(this, CATEGORIES_EDIT_ATTR_REQUEST_CODE, category);
        }
    }

    /**
     * Same as the recommended row, but for pinned goods.
     */
    private void category_layout_top() {
        Category category = new Category();
        category.setName("置顶商品");
        if (isShow) {
            CategoriesGoodsSortActivity.startActivity(this, category);
        } else {
            CategoriesEditAttrActivity.startActivityForResult(this, CATEGORIES_EDIT_ATTR_REQUEST_CODE, category);
        }
    }

    @Override
    public void onClick(View v) {
        // Header rows, toolbar buttons and the add button all route through here by view id.
        int id = v.getId();
        if (id == R.id.category_layout_recommend) {
            category_layout_recommend();
        } else if (id == R.id.category_layout_top) {
            category_layout_top();
        } else if (id == R.id.category_layout_all) {
            category_layout_all();
        } else if (id == R.id.addBtn) {
            showAddCategiryDialog();
        } else if (id == R.id.editBtn) {
            editClick();
        } else if (id == R.id.saveBtn) {
            saveClick();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_categories;
    }

}
