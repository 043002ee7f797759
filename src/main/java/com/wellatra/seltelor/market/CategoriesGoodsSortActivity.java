/*
 * Lets the user reorder a category's products by dragging them, then saves the new order as sort
 * values. initUI reads the category from the intent, shows a hint dialog while a stored flag is
 * false, and requests the first page. refreshUI appends each returned page to the drag-sort
 * adapter. saveClick turns the loaded order into parallel id and value lists and posts them with
 * the shop id, and a successful save closes the screen. Back, from the toolbar or the hardware
 * key, asks for confirmation only when the adapter reports edits.
 */
package com.wellatra.seltelor.market;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CategoriesGoodsSortAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.UserSimpleDB;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.GoodSetGoodsAttr;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.Attribution;
import com.wellatra.seltelor.entities.Model.GoodsAttr;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.DialogUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.TipDialog;
import com.wellatra.seltelor.view.dragsortlistview.DragSortListView;

import java.util.ArrayList;

public class CategoriesGoodsSortActivity extends BaseActivity {

    /**
     * Plain start with no result expected; the category travels under the "sortCategory" key that
     * initUI reads.
     */
    public static void startActivity(Context context, Category data) {
        Intent intent = new Intent(context, CategoriesGoodsSortActivity.class);
        intent.putExtra("sortCategory", data);
        context.startActivity(intent);
    }

    TextView titleTxtView;
    ProgressBar titleProgressBar;
    Button backBtn;
    Button rightBtn;
    DragSortListView dragSortListView;
    CategoriesGoodsSortAdapter adapter;
    Category sortCategory;

    /**
     * Separate task ids let refreshUI tell the list load apart from the save.
     */
    private final int WEI_CATEGORY_GOODS_TASK_ID = 1001;
    private final int SAVE_TASK_ID = 1002;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_categories_goods_sort;
    }

    @Override
    public void initUI() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
        backBtn = (Button) findViewById(R.id.backBtn);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        dragSortListView = (DragSortListView) findViewById(R.id.dragSortListView);
        findViewById(R.id.rightBtn).setOnClickListener(new CategoriesGoodsSortSaveClick(this));
        sortCategory = (Category) getIntent().getSerializableExtra("sortCategory");
        titleTxtView.setText("自定义排序");
        rightBtn.setText("保存");
        backBtn.setText("取消");
        rightBtn.setVisibility(View.VISIBLE);
        // The hint appears whenever the "custom_goods_sort" flag read from UserSimpleDB is false;
        // its dismissal is passed to CategoriesGoodsSortDismissListener.
        if (!UserSimpleDB.getUserBooleanFalse(this, "custom_goods_sort")) {
            TipDialog tipDialog = new TipDialog(this, new CategoriesGoodsSortDismissListener(this));
            tipDialog.setText("按住并拖动商品至任意位置，保存后，买家将看到自定义的商品排序");
            tipDialog.setImage(R.drawable.tip_menu_top_image);
            tipDialog.show();
        }
        initListView();

    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == WEI_CATEGORY_GOODS_TASK_ID) {
            //更新 目录分类商品列表
            if (msg.getIsSuccess()) {
                final ResponseObj responseObj = (ResponseObj) msg.getObj();
                if (responseObj != null) {
                    if (responseObj.getData_lists() != null) {
                        // The first page replaces the list and later pages are appended. pageNum
                        // moves on only when data came back, so a failed page is requested again
                        // next time.
                        if (pageNum == 1) {
                            adapter.getDataList().clear();
                        }
                        adapter.getDataList().addAll(responseObj.getData_lists());
                        adapter.notifyDataSetChanged();

                        pageNum++;
                    }
                }
            }
        } else if (taskId == SAVE_TASK_ID) {
            // Only a successful save closes the screen; after a failure the edited order stays on
            // screen so it can be saved again.
            if (msg.getIsSuccess()) {
                ToastUtil.showCenterForBusiness(this, "保存成功");
                finish();

            }

        }
        // This runs after both task kinds, hiding the title spinner and the dialog that
        // saveCommission shows.
        titleProgressBar.setVisibility(View.INVISIBLE);
        dismissProgressDialog();
    }

    private void initListView() {

        adapter = new CategoriesGoodsSortAdapter(this);
        dragSortListView.setAdapter(adapter);
        dragSortListView.setOnScrollListener(new CategoriesGoodsSortScrollListener(this));

        requestGoods();
    }


    /**
     * A non-empty category id takes precedence. Only categories without an id fall back to the
     * "店长推荐" or "置顶商品" name filters, and other names without an id send no filter. Results are
     * ordered by "sort" descending, the same order saveCommission writes back.
     */
    final void requestGoods() {
        titleProgressBar.setVisibility(View.VISIBLE);
        String category_id = null;//分类id
        String is_recommend = null;
        String is_top = null;
        if (!Util.isEmpty(sortCategory.getId())) {
            category_id = sortCategory.getId();
        } else if ("店长推荐".equals(sortCategory.getName())) {
            is_recommend = "1";
        } else if ("置顶商品".equals(sortCategory.getName())) {
            is_top = "1";
        }
        GoodsRestUsage.weiCategoryGoodsNoCategoryId(this, WEI_CATEGORY_GOODS_TASK_ID, getIdentification(), pageNum, is_recommend, is_top, "sort",
                category_id, "DESC", null, null, null, null);
    }


    private void saveCommission() {
        showProgressDialog();

        GoodsAttr goodsAttr = new GoodsAttr();
        Attribution attribution = new Attribution();
        ArrayList<String> keys = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        // Keys and values are parallel lists: the list is read by "sort" descending, so the top
        // product gets the highest value. For example, three items give "2", "1" and "0". Only
        // products already loaded are included.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            keys.add(adapter.getDataList().get(i).getWk_itemid());
            values.add("" + (adapter.getDataList().size() - 1 - i));
        }
        attribution.setSort(values);
        goodsAttr.setId(keys);
        goodsAttr.setAttr(attribution);
        GoodSetGoodsAttr goodSet = new GoodSetGoodsAttr();
        // The shop id comes from the application's current shop object, not from the category.
        goodSet.setShop_id(MdSellerApplication.getInstance().getShop().getShop_id());
        goodSet.setGoods_attr(goodsAttr);
        GoodsRestUsage.setGoodsArraySort(SAVE_TASK_ID, getIdentification(), this, goodSet);
    }


    public void saveClick() {
        saveCommission();
    }

    private void showRevocationDialog() {
        DialogUtil.showCustom(this, "退出此次编辑？", "如不保存直接退出，" +
                        "将丢失当前操作结果", getString(R.string.quxiao),
                getString(R.string.queding), new CategoriesGoodsSortExitDialog(this));
    }


    @Override
    public void backClick(View view) {
        back();
    }

    private void back() {
        // adapter.isEdit decides whether there is unsaved reordering; without it the screen closes
        // immediately.
        if (adapter.isEdit()) {
            showRevocationDialog();
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //判断key的按下事件，监听返回键
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true for the back press keeps it from the default handling, so back()
            // alone decides whether to close; other keys and actions go to super.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                back();
                return true;
            }

        }
        return super.dispatchKeyEvent(event);


    }

}
