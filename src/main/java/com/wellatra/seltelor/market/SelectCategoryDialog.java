/*
 * Runs a bottom-panel screen for picking one or more product categories and returns the chosen
 * ones to the caller as an ArrayList extra. The list comes either from a ResponseObj passed by the
 * caller or from a categoryLists request whose reply arrives in refreshUI; either way,
 * fillListData puts a synthetic unclassified entry at index 0 ahead of the real categories. The
 * selection is kept in the adapter's selected map. A second dialog lets the user add a category;
 * on success the new entry is inserted just below the unclassified one and preselected. Showing
 * and hiding slide the panel and fade the background, guarded by isAniming.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SelectCategoryAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.CategoryRestUsage;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝分类选择
 */
public class SelectCategoryDialog extends BaseActivity {

    /**
     * Id that marks the synthetic unclassified entry; okClick compares the selection against it.
     */
    public static final String NOT_CLASS_APP_ID_TXT = "NOT_CLASS_APP_ID";
    /**
     * One shared static instance, whose name and count appendCategoryData overwrites on each run,
     * for every instance of this screen.
     */
    public static final Category UN_CLASS_CATEGORY = new Category(NOT_CLASS_APP_ID_TXT);

    /**
     * The same key carries the caller's starting selection in and the final selection back in the
     * result.
     */
    public static final String EXTRA_SELECTED_CATEGORY_LIST_KEY = "selectedCategoryList";
    public static final String EXTRA_CATEGORY_RESPONSE_OBJ_KEY = "categoryResponseObj";

    protected View bgView, bottomReLay;
    protected TextView emptyTxtView;
    protected ListView categoryListView;

    private SelectCategoryAdapter selectCategoryAdapter;

    /**
     * These task ids let refreshUI tell the list reply from the add reply, since both arrive
     * through the same callback.
     */
    final private int CATEGORY_LIST_TASK_ID = 1001;
    final private int CATEGORY_ADD_TASK_ID = 1002;

    protected ResponseObj categoryResponseObj;
    protected List<Category> selectedCategoryList;

    /**
     * Set when an animation starts; while it is true, showAnim and hiddenAnim return at once.
     */
    boolean isAniming = false;

    /**
     * Built lazily by showAddCategoryDialogClick and set back to null by dismissAddCategoryDialog,
     * so the next open builds a fresh dialog.
     */
    AlertDialog addCategoryDialog;
    EditText categoryAddEditTxt;

    /**
     * Passes no cached data, so initUI falls through to a network request for the list.
     */
    public static void startActivityForResult(Activity activity, int requestCode, ArrayList<Category> selectedCategoryList) {
        Intent intent = new Intent(activity, SelectCategoryDialog.class);
        intent.putExtra(EXTRA_SELECTED_CATEGORY_LIST_KEY, selectedCategoryList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A non-null response skips the request, and initUI fills the list from it at once.
     */
    public static void startActivityForResult(Activity activity, int requestCode, ResponseObj categoryResponseObj, ArrayList<Category> selectedCategoryList) {
        Intent intent = new Intent(activity, SelectCategoryDialog.class);
        intent.putExtra(EXTRA_CATEGORY_RESPONSE_OBJ_KEY, categoryResponseObj);
        intent.putExtra(EXTRA_SELECTED_CATEGORY_LIST_KEY, selectedCategoryList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the add dialog's window from outliving the activity.
        dismissAddCategoryDialog();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_select_category;
    }

    @Override
    public void initUI() {

        bgView = findViewById(R.id.bgView);
        bottomReLay = findViewById(R.id.bottomReLay);
        emptyTxtView = (TextView) findViewById(R.id.emptyTxtView);
        categoryListView = (ListView) findViewById(R.id.categoryListView);

        findViewById(R.id.newCategoryFrameLay).setOnClickListener(this);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.okBtn).setOnClickListener(this);

        //初始化分类数据
        categoryResponseObj = (ResponseObj) getIntent().getSerializableExtra(EXTRA_CATEGORY_RESPONSE_OBJ_KEY);
        // The adapter receives the caller's selection so that those categories appear checked.
        selectedCategoryList = (List<Category>) getIntent().getSerializableExtra(EXTRA_SELECTED_CATEGORY_LIST_KEY);
        selectCategoryAdapter = new SelectCategoryAdapter(this, selectedCategoryList);
        categoryListView.setAdapter(selectCategoryAdapter);

        // Without a cached response, the list is fetched and showAnim runs when the reply arrives.
        // With one, a global layout listener is attached, which fires once the views have been
        // laid out and their heights measured.
        if (categoryResponseObj == null) {
            requestCategory();
        } else {
            fillListData(categoryResponseObj);
            categoryListView.getViewTreeObserver().addOnGlobalLayoutListener(new SelectCategoryLayoutListener(this));//等待ListView高度
        }

    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);

        if (taskId == CATEGORY_LIST_TASK_ID) {
            // On failure the screen closes rather than showing an empty picker.
            if (!msg.getIsSuccess()) {
                ToastUtil.showCenter(SelectCategoryDialog.this, "分类列表获取失败");
                finish();
                return;
            }

            ResponseObj categoryResponseObj = (ResponseObj) msg.getObj();

            //有数据则填充
            if (categoryResponseObj != null && categoryResponseObj.getDatalist() != null) {
                fillListData(categoryResponseObj);
            }

            switchEmptyView();
            showAnim();
        } else if (taskId == CATEGORY_ADD_TASK_ID) {
            if (msg.getIsSuccess()) {
                // The add reply carries the new id as a String. The name is read from the input
                // field at this moment, not from the name that was sent.
                String categoryId = ((String) msg.getObj());
                Category category = new Category();
                category.setId(categoryId);
                category.setName(categoryAddEditTxt.getText().toString());

                // After a load, index 0 holds the unclassified entry, so a new category goes to
                // index 1. For example, [unclassified, A, B] becomes [unclassified, New, A, B];
                // with one or zero rows, appending lands at index 1 or 0.
                if (selectCategoryAdapter.getCount() == 0 || selectCategoryAdapter.getCount() == 1) {
                    selectCategoryAdapter.getDataList().add(category);
                } else {
                    selectCategoryAdapter.getDataList().add(1, category);
                }
                // The new category is also marked selected, so pressing OK straight away returns
                // it.
                selectCategoryAdapter.addSelectCategory(category);
                selectCategoryAdapter.notifyDataSetChanged();//刷新列表
                categoryListView.smoothScrollToPosition(0);
                ToastUtil.showCenter(SelectCategoryDialog.this, "添加成功");
                dismissAddCategoryDialog();
            }
            // Runs even when the add failed, so list and empty-text visibility follow the adapter
            // count.
            switchEmptyView();
        }

        // Reached after the add reply and after a successful list reply; the failed-list branch
        // returns before it.
        dismissProgressDialog();
    }

    //填充数据及添加不分类数据
    private void fillListData(ResponseObj categoryResponseObj) {
        // Clearing first means repeated calls replace the list rather than extend it.
        // categoryResponseObj must be non-null, because getNotClass is read from it below without
        // a check; both callers make sure of that.
        selectCategoryAdapter.getDataList().clear();
        List<Category> categoryList = null;
        if (categoryResponseObj != null && categoryResponseObj.getDatalist() != null) {
            categoryList = categoryResponseObj.getDatalist();
        }

        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }
        // The rows end up as the unclassified entry followed by the server's categories in server
        // order.
        selectCategoryAdapter.getDataList().addAll(appendCategoryData(categoryList, categoryResponseObj.getNotClass()));
        selectCategoryAdapter.notifyDataSetChanged();//刷新列表
    }

    //添加不分类数据
    private List<Category> appendCategoryData(List<Category> categoryList, String notClassCount) {
        // The unclassified entry always comes first, then the given list.
        List<Category> targetList = new ArrayList<>();

        // A null or non-numeric count stays 0, since parseInt's exception is swallowed; for
        // example, "12" gives 12 and "abc" gives 0.
        int parseInt = 0;
        try {
            parseInt = Integer.parseInt(notClassCount);
        } catch (Exception e) {
        }

        UN_CLASS_CATEGORY.setName("未分类");
        // The count is stored as the text of the parsed int, so "007" is shown as 7.
        UN_CLASS_CATEGORY.setCount("" + parseInt);
        targetList.add(UN_CLASS_CATEGORY);

        if (categoryList != null) targetList.addAll(categoryList);

        return targetList;
    }


    /**
     * The empty text replaces the list only when the adapter has no rows. INVISIBLE keeps the
     * list's layout space, where GONE would not.
     */
    private void switchEmptyView() {
        if (selectCategoryAdapter.getCount() == 0) {
            categoryListView.setVisibility(View.INVISIBLE);
            emptyTxtView.setVisibility(View.VISIBLE);
        } else {
            categoryListView.setVisibility(View.VISIBLE);
            emptyTxtView.setVisibility(View.GONE);
        }
    }

    /*执行动画*/
    final void showAnim() {
        // While an animation is flagged, further show requests are dropped, not queued.
        if (isAniming) return;
        isAniming = true;

        AnimatorSet animatorSet = new AnimatorSet();
        // The panel slides up from one panel height below its place to 0 while the background
        // fades in. Before the panel is measured, its height is 0 and there is no slide.
        animatorSet.playTogether(ObjectAnimator.ofFloat(bottomReLay, "translationY",
                new float[]{bottomReLay.getMeasuredHeight(), 0.0F}),
                ObjectAnimator.ofFloat(bgView, "alpha", new float[]{0.0F, 1.0F}));
        animatorSet.setDuration(500);
        // The listener receives the animation's lifecycle events; this method itself never clears
        // isAniming.
        animatorSet.addListener(new SelectCategoryShowListener(this));
        animatorSet.start();
    }

    /*隐藏动画*/
    private void hiddenAnim() {
        // Same guard as showAnim, so back presses during an animation do nothing.
        if (isAniming) return;
        isAniming = true;

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(bottomReLay, "translationY",
                new float[]{0.0F, bottomReLay.getMeasuredHeight()}),
                ObjectAnimator.ofFloat(bgView, "alpha", new float[]{1.0F, 0.0F}));
        animatorSet.setDuration(300);
        // okClick sets its result before calling here, so the result is already in place whatever
        // this listener does when the animation ends.
        animatorSet.addListener(new SelectCategoryHideListener(this));
        animatorSet.start();
    }

    //加载分类数据
    private void requestCategory() {
        // The progress dialog stays up until refreshUI dismisses it.
        showProgressDialog();
        CategoryRestUsage.categoryLists(CATEGORY_LIST_TASK_ID, getIdentification(), this);
    }

    //添加分类数据
    final void requestAddCategory(String categoryName) {
        // Blank names are rejected here with a prompt and never sent.
        if (Util.isEmpty(categoryName)) {
            ToastUtil.showCenterForBusiness(SelectCategoryDialog.this, "请输入分类名称");
        } else {
            showProgressDialog();
            CategoryRestUsage.categoryAdd(CATEGORY_ADD_TASK_ID, getIdentification(), this, categoryName);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.newCategoryFrameLay) {
            showAddCategoryDialogClick();
        } else if (id == R.id.cancelBtn) {
            cancelClick();
        } else if (id == R.id.okBtn) {
            okClick();
        }
    }

    //弹出添加分类dialog
    public void showAddCategoryDialogClick() {
        // Stops rapid taps from stacking a second add dialog.
        if (addCategoryDialog != null && addCategoryDialog.isShowing()) return;//对话框正在显示时不重复弹出

        if (addCategoryDialog == null) {
            View view = LayoutInflater.from(SelectCategoryDialog.this).inflate(R.layout.dialog_add_category, null);
            addCategoryDialog = new AlertDialog.Builder(SelectCategoryDialog.this).setView(view).create();
            // show() comes before the window's setContentView, so the custom layout replaces the
            // dialog's content, and the fields are looked up in the window, not in the inflated
            // view.
            addCategoryDialog.show();

            Window window = addCategoryDialog.getWindow();
            //设置窗口的内容页面
            window.setContentView(R.layout.dialog_add_category);
            categoryAddEditTxt = (EditText) window.findViewById(R.id.categoryEditTxt);
            ImageView cancelView = (ImageView) window.findViewById(R.id.cancelBtn);
            Button okButton = (Button) window.findViewById(R.id.okBtn);

            cancelView.setOnClickListener(new SelectCategoryDismissClickListener(this));
            okButton.setOnClickListener(new SelectCategoryAddClickListener(this));
        } else {
            // A reused dialog is cleared of the last entry.
            categoryAddEditTxt.setText("");
            addCategoryDialog.show();
        }
        // The keyboard is requested 300 ms later, giving the dialog window time to appear.
        categoryAddEditTxt.postDelayed(new CategoryInputFocuser(this), 300);//延迟弹出软键盘
    }

    /**
     * Setting the field to null makes showAddCategoryDialogClick build a fresh dialog next time.
     */
    private void dismissAddCategoryDialog() {
        if (addCategoryDialog != null) {
            addCategoryDialog.dismiss();
            addCategoryDialog = null;
        }
    }

    public void cancelClick() {
        hiddenAnim();
    }

    public void okClick() {
        // With nothing selected, OK only prompts the user to choose a category.
        if (selectCategoryAdapter.getSelectedCategoryMap().size() == 0) {
            ToastUtil.showCenterForBusiness(SelectCategoryDialog.this, "请选择分类");
            return;
        }

        ArrayList<Category> resultList = null;
        //如果只选择了未分类，则传空
        if (selectCategoryAdapter.getSelectedCategoryMap().size() == 1) {
            Category categoryTmp = selectCategoryAdapter.getSelectedCategoryMap().values().iterator().next();
            if (categoryTmp != null && NOT_CLASS_APP_ID_TXT.equals(categoryTmp.getId())) {
                resultList = new ArrayList<>();
            }

        }

        if (resultList == null) {
            // The order follows the selected map's iteration order, not the row order.
            resultList = new ArrayList<>(selectCategoryAdapter.getSelectedCategoryMap().values());
        }

        // The result is set before the hide animation starts.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_CATEGORY_LIST_KEY, resultList));
        hiddenAnim();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on key down and runs the hide animation in place of the default finish;
        // other keys and the key-up go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    hiddenAnim();
                    return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }
}
