/*
 * Lets a merchant edit one category by renaming it and moving goods between two paged lists: goods
 * in the category and goods outside it. The changes are then sent in one save request. Both lists
 * are fetched through GoodsRestUsage.weiCategoryGoods, and the replies arrive in refreshUI, routed
 * by task id; each page reply appends to its adapter and advances a page counter. Item button taps
 * come back through onBtnClicked, which moves the product to the front of the other list, adjusts
 * the two counters and records the net change in three ArrayMaps keyed by wk_itemid. saveClick
 * validates the name and sends the added and removed ids, and on success the edited Category is
 * returned to the caller as the activity result.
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
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.SlideGuideMenu;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CategoriesEditActivity extends BaseActivity implements CategoryGoodsAdapter.OnButtonClick{

    /**
     * EXTRA_EDIT_CATEGORY_KEY carries the Category both into this screen and back in the result;
     * EXTRA_CATEGORY_NOT_CLASS_KEY carries the server's notClass value in the result only.
     */
    public static final String EXTRA_EDIT_CATEGORY_KEY = "editCategory";
    public static final String EXTRA_CATEGORY_NOT_CLASS_KEY = "notClass";

    /**
     * Distinct task ids let refreshUI tell the two list loads and the save reply apart.
     */
    private final int WEI_CATEGORY_GOODS_DEL_TASK_ID = 0x3E9;
    private final int WEI_CATEGORY_GOODS_ADD_TASK_ID = 0x3EA;
    private final int SAVE_TASK_ID = 0x3EB;

    /**
     * Set by any item move; together with a changed name it decides whether back asks for
     * confirmation.
     */
    boolean hasModified = false;

    int currentPosition = -1;

    /**
     * Callers should open the screen through this so the Category extra is present, because initUI
     * reads it and dereferences it without a null check.
     */
    public static void startActivityForResult(Activity activity, int requestCode, Category editCategory) {
        Intent intent = new Intent(activity, CategoriesEditActivity.class);
        intent.putExtra(EXTRA_EDIT_CATEGORY_KEY, editCategory);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_categories_edit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 272 is the request code initListView passes to NetErrorActivity, so a successful retry
        // from that screen restarts both list loads with the current page numbers.
        if (requestCode == 272 && resultCode == RESULT_OK){
            requestGoodsDel();
            requestGoodsAdd();
        }
    }

    @Override
    public void initUI() {
        titleTxtView=(TextView)findViewById(R.id.titleTxtView);
        titleProgressBar=(ProgressBar)findViewById(R.id.titleProgressBar);
        rightBtn=(Button) findViewById(R.id.rightBtn);
        categoryEditTxt=(EditText) findViewById(R.id.categoryEditTxt);
        pullToRefreshListViewDel=(PullToRefreshListView) findViewById(R.id.pullToRefreshListViewDel);
        pullToRefreshListViewAdd=(PullToRefreshListView) findViewById(R.id.pullToRefreshListViewAdd);
        select_menu_view=(SlideGuideMenu) findViewById(R.id.select_menu_view);

        findViewById(R.id.rightBtn).setOnClickListener(new CategoriesEditSaveClickListener(this));
        editCategory= (Category) getIntent().getSerializableExtra(EXTRA_EDIT_CATEGORY_KEY);

        titleTxtView.setText("编辑分类");
        rightBtn.setText("保存");
        rightBtn.setVisibility(View.VISIBLE);
        // The original name is kept so showCancelDialog can detect a rename.
        classifyName = editCategory.getName();
        categoryEditTxt.setText(classifyName);
        //光标处于尾部
        categoryEditTxt.setSelection(categoryEditTxt.getText().length());
        //获取焦点
        categoryEditTxt.requestFocus();
        //设置软键盘的状态：弹出。
        if(NetworkUtil.isNetWorking(this)){
            // The keyboard is raised after a 200 ms delay and only when online; offline,
            // initListView opens NetErrorActivity instead.
            categoryEditTxt.postDelayed(new CategoriesEditShowSoftInputRunnable(this), 200);
        }

        select_menu_view.setBubbleTipOffset(DensityUtil.dp2px(this, 40));
        select_menu_view.setBubbleTipTxtPaddingLeft(DensityUtil.dp2px(this, 5));
        select_menu_view.setBubbleTipTxtPaddingRight(DensityUtil.dp2px(this, 5));
        select_menu_view.setOnSlideGuideClick(new CategoriesEditGuideClick(this));

        // Index 0 is the in-category tab and index 1 the out-of-category tab; refreshUI and
        // updateSwitchMenu write counts into the menu views by these indices.
        select_menu_view.setMenuNameList(new CategoriesEditTabList(this));
        select_menu_view.loadMenu();

        initListView();

    }

    @Override
    public void refreshUI(int task_id, MSG msg) {
        super.refreshUI(task_id, msg);
        if(task_id == WEI_CATEGORY_GOODS_DEL_TASK_ID){
            if (msg.getIsSuccess()) {
                ResponseObj rob= (ResponseObj) msg.getObj();
                if(rob!=null && rob.getData_lists()!=null) {
                    // Page 1 means a fresh load, so the list and all three change maps are
                    // cleared, unsaved moves are discarded and the baseline of original members
                    // starts over.
                    if(pageNumDel==1){
                        adapterDel.getDataList().clear();
                        selectedMap.clear();
                        oldSelectedMap.clear();
                        delSelectedMap.clear();
                        // A total of 0 leaves totalNumDel and the tab label unchanged, so an empty
                        // category keeps the count shown before.
                        if(rob.getTotal_results()!=0) {
                            totalNumDel = rob.getTotal_results();
                            select_menu_view.getMenuView(0).setText("本类商品(" + totalNumDel + ")");
                        }
                    }
                    //记录原有选中的产品（用于判断那些是选中，哪些是取消的）
                    for(MarketProduct product : (List<MarketProduct>)rob.getData_lists()){
                        // Every loaded page adds its items to oldSelectedMap, which onBtnClicked
                        // uses to tell original members from newly added goods.
                        oldSelectedMap.put(product.getWk_itemid(), product);
                    }

                    adapterDel.getDataList().addAll(rob.getData_lists());
                    adapterDel.notifyDataSetChanged();
                    // The page number only advances on a non-null reply, so a failed page is
                    // requested again on the next pull. For example, after page 1 succeeds
                    // pageNumDel becomes 2 and the next pull from the end asks for page 2.
                    pageNumDel++;
                }
            }
            // This runs whether or not the request succeeded, so a failed load still ends the pull
            // animation.
            pullToRefreshListViewDel.onRefreshComplete();

        }else if(task_id == WEI_CATEGORY_GOODS_ADD_TASK_ID){
            if (msg.getIsSuccess()) {
                ResponseObj rob= (ResponseObj) msg.getObj();
                if(rob!=null && rob.getData_lists()!=null) {
                    if (rob.getData_lists() != null) {
                        // Same paging as the in-category list but without map bookkeeping, since
                        // goods outside the category need no baseline.
                        if(pageNumAdd==1){
                            adapterAdd.getDataList().clear();
                            if(rob.getTotal_results()!=0) {
                                totalNumAdd = rob.getTotal_results();
                                select_menu_view.getMenuView(1).setText("非本类商品(" + totalNumAdd + ")");
                            }
                        }
                        adapterAdd.getDataList().addAll(rob.getData_lists());
                        adapterAdd.notifyDataSetChanged();
                        pageNumAdd++;
                    }
                }
            }
            pullToRefreshListViewAdd.onRefreshComplete();

        }else if(task_id == SAVE_TASK_ID){
            if(msg.getIsSuccess()){
                ToastUtil.showCenterForBusiness(this, "保存成功");
                Category categoryReturn= (Category) msg.getObj();
                // The returned count is the live in-category counter, already adjusted by every
                // move, not a value from the server.
                editCategory.setCount(""+totalNumDel);
                editCategory.setName(categoryEditTxt.getText().toString());
                setResult(RESULT_OK, new Intent()
                        .putExtra(EXTRA_CATEGORY_NOT_CLASS_KEY, categoryReturn.getNotClass())
                        .putExtra(EXTRA_EDIT_CATEGORY_KEY, editCategory));
                finish();
            }
        }

        // Both loads share one title progress bar, and it is hidden on any reply, which also lets
        // requestPushCategory proceed.
        titleProgressBar.setVisibility(View.INVISIBLE);
        dismissProgressDialog();
    }

    PullToRefreshListView pullToRefreshListViewDel;
    PullToRefreshListView pullToRefreshListViewAdd;

    /**
     * Counters shown in the tab labels; they are set from total_results on page 1 and shifted by
     * one per move in onBtnClicked.
     */
    public int totalNumDel ;
    public int totalNumAdd ;

    private int pageNumDel = 1;
    private int pageNumAdd = 1;

    TextView titleTxtView;
    ProgressBar titleProgressBar;
    Button rightBtn;

    EditText categoryEditTxt;

    SlideGuideMenu select_menu_view;
    Category editCategory ;
    String classifyName;
    /**
     * selectedMap holds goods added that were not original members, oldSelectedMap the loaded
     * original members, and delSelectedMap original members that were removed; saveClick sends the
     * keys of selectedMap and delSelectedMap.
     */
    private ArrayMap<String, MarketProduct> selectedMap = new ArrayMap<>();
    private ArrayMap<String, MarketProduct> oldSelectedMap = new ArrayMap<>();
    private ArrayMap<String, MarketProduct> delSelectedMap = new ArrayMap<>();
    private CategoryGoodsAdapter adapterDel;
    private CategoryGoodsAdapter adapterAdd;

    private void initListView(){
        View delEmptyView = LayoutInflater.from(this).inflate(R.layout.customer_empty_view, null);
        ((ImageView) delEmptyView.findViewById(R.id.empty_icon)).setImageResource(R.drawable.icon_save_goods_no_goods);
        delEmptyView.findViewById(R.id.empty_button).setVisibility(View.GONE);
        ((TextView) delEmptyView.findViewById(R.id.empty_text)).setText("此分类暂无商品~");

        View addEmptyView = LayoutInflater.from(this).inflate(R.layout.customer_empty_view, null);
        ((ImageView) addEmptyView.findViewById(R.id.empty_icon)).setImageResource(R.drawable.icon_save_goods_no_goods);
        addEmptyView.findViewById(R.id.empty_button).setVisibility(View.GONE);
        ((TextView) addEmptyView.findViewById(R.id.empty_text)).setText("店铺所有商品已归入此类~");

        // The last argument matches the menuType values onBtnClicked handles: 2 moves a product
        // into adapterDel, 1 moves it into adapterAdd.
        adapterDel = new CategoryGoodsAdapter(this, editCategory, 1);
        adapterAdd = new CategoryGoodsAdapter(this, editCategory, 2);

        // Pull from end only, so both lists page forward and there is no pull-down reload.
        pullToRefreshListViewDel.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // A null-bitmap drawable removes the row selector highlight, and a zero divider height
        // removes separators.
        pullToRefreshListViewDel.getRefreshableView().setSelector(new BitmapDrawable(getResources(), (Bitmap) null));
        pullToRefreshListViewDel.getRefreshableView().setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent2)));
        pullToRefreshListViewDel.getRefreshableView().setDividerHeight(0);
        pullToRefreshListViewDel.getRefreshableView().setAdapter(adapterDel);
        pullToRefreshListViewDel.setEmptyView(delEmptyView);
        pullToRefreshListViewDel.setOnRefreshListener(new CategoriesEditDelRefresh(this));

        pullToRefreshListViewAdd.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListViewAdd.getRefreshableView().setSelector(new BitmapDrawable(getResources(), (Bitmap) null));
        pullToRefreshListViewAdd.getRefreshableView().setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent2)));
        pullToRefreshListViewAdd.getRefreshableView().setDividerHeight(0);
        pullToRefreshListViewAdd.getRefreshableView().setAdapter(adapterAdd);
        pullToRefreshListViewAdd.setEmptyView(addEmptyView);
        pullToRefreshListViewAdd.setOnRefreshListener(new CategoriesEditAddRefresh(this));

        showProgressDialogCount();
        // Offline, no load starts and NetErrorActivity is opened with request code 272;
        // onActivityResult resumes from there.
        if(NetworkUtil.isNetWorking(this)) {
            requestGoodsDel();
            requestGoodsAdd();
        }else {
            NetErrorActivity.startActivityForResult(this, 272, "编辑分类");
        }
    }

    private void updateSwitchMenu(){
        select_menu_view.getMenuView(0).setText("本类商品" + "(" + totalNumDel + ")");
        select_menu_view.getMenuView(1).setText("非本类商品" + "(" + totalNumAdd + ")");
    }

    final void requestGoodsDel() {
        titleProgressBar.setVisibility(View.VISIBLE);
        // "0" here lists goods in the category and "1" in requestGoodsAdd lists goods outside it;
        // both are filtered by the category id and paged by their list's own counter.
        GoodsRestUsage.weiCategoryGoods(this, WEI_CATEGORY_GOODS_DEL_TASK_ID, getIdentification(), pageNumDel, null, null, editCategory.getId(), "0");
    }

    final void requestGoodsAdd() {
        titleProgressBar.setVisibility(View.VISIBLE);
        GoodsRestUsage.weiCategoryGoods(this, WEI_CATEGORY_GOODS_ADD_TASK_ID, getIdentification(), pageNumAdd, null, null, editCategory.getId(), "1");
    }

    private void requestPushCategory(List<String> add, List<String> del) {
        // Save is silently ignored while the title progress bar shows a list load in progress, and
        // the user must tap again afterwards.
        if (titleProgressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        showProgressDialog();
        // The name is read again here, so it is sent exactly as typed after validation in
        // saveClick.
        GoodsRestUsage.goodsPushCategory(this, SAVE_TASK_ID, getIdentification(), editCategory.getId(), add, del, categoryEditTxt.getText().toString());
    }

    public void saveClick() {
        if(Util.isEmpty(categoryEditTxt.getText().toString()) ){
            ToastUtil.showCenterForBusiness(this, "请输入分类名称");
            return;
        }
        // Length counts UTF-16 chars, so a 20-character Chinese name passes and a 21-character one
        // is rejected.
        if(categoryEditTxt.getText().toString().length()>20){
            ToastUtil.showCenterForBusiness(this, "最多20个字符");
            return;
        }
        List<String> addList = new ArrayList<>();
        // Map keys are unique, so a product tapped twice is sent once.
        for(String id : selectedMap.keySet()) {
            addList.add(id);
        }
        List<String> delList = new ArrayList<>();
        for(String id : delSelectedMap.keySet()) {
            delList.add(id);
        }
        requestPushCategory(addList, delList);
    }



    @Override
    public void backClick(View v) {
        showCancelDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both the title back button and the hardware back key go through showCancelDialog.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            showCancelDialog();
        }
        return false;
    }

    private void showCancelDialog(){
        // Leaves at once only if the name equals the original and no item was moved; moving an
        // item out and back still counts as modified.
        if(categoryEditTxt.getText().toString().equals(classifyName) && !hasModified){
            finish();
        }else {
            D.show(CategoriesEditActivity.this, "退出此次编辑?",
                    "如不保存直接退出, 将丢失当前操作结果",
                    "确定", "取消", new CategoriesEditExitDialog(this));
        }
    }

    private void showAddAnim(){
        select_menu_view.showBubbleTip(0, " +1 ");
        // Hides the +1 bubble on tab 0 after 500 ms.
        select_menu_view.postDelayed(new CategoriesEditBubbleHider(this), 500);
    }

    @Override
    public void onBtnClicked(int menuType, MarketProduct product) {
        hasModified = true;
        // Example: product A, originally in the category, is removed (menuType 1, put in
        // delSelectedMap) and then added back (menuType 2, taken out of delSelectedMap), leaving
        // no net change. Product B, not originally in it, is put in selectedMap when added and
        // taken out again when removed.
        if(menuType == 2){
            showAddAnim();
            // 列表 add：真实添加，点击选择标记  showAnim

            //add 如果是原有的(列表加载完成时记录)
            if(oldSelectedMap.containsKey(product.getWk_itemid())){
                //选中的从取消的去除
                delSelectedMap.remove(product.getWk_itemid());
            }else {
                //add 如果不是原有的(非列表加载完成时记录 或 自己勾选过)
                if (!selectedMap.containsKey(product.getWk_itemid())) {
                    //增加到选中
                    selectedMap.put(product.getWk_itemid(), product);
                }
            }

            // The product is put at the head of the in-category list by rebuilding its contents;
            // the adapter's list object itself is reused.
            List<MarketProduct> goodsList = new ArrayList<>();
            //商品移动到最前面
            goodsList.add(product);
            goodsList.addAll(adapterDel.getDataList());
            adapterDel.getDataList().clear();
            adapterDel.getDataList().addAll(goodsList);
            adapterDel.notifyDataSetChanged();
            // Counters change by one per tap; for example, 5 in and 8 out become 6 and 7, and
            // updateSwitchMenu shows the new values.
            totalNumDel ++;
            totalNumAdd --;
        }else if(menuType == 1){ // del
            //del 如果是原有的(列表加载完成时记录)
            if(oldSelectedMap.containsKey(product.getWk_itemid())){
                //取消选中
                if(!delSelectedMap.containsKey(product.getWk_itemid())) {
                    // Removing an original member records it for deletion, and the containsKey
                    // check keeps the first stored product.
                    delSelectedMap.put(product.getWk_itemid(), product);
                }
            }
            //del  如果被选中(非列表加载时勾选)
            if (selectedMap.containsKey(product.getWk_itemid())) {
                //取消选中
                selectedMap.remove(product.getWk_itemid());
            }

            List<MarketProduct> goodsList = new ArrayList<>();
            //商品移动到最前面
            goodsList.add(product);
            goodsList.addAll(adapterAdd.getDataList());
            adapterAdd.getDataList().clear();
            adapterAdd.getDataList().addAll(goodsList);
            adapterAdd.notifyDataSetChanged();
            // Mirror of the add branch: the product goes to the head of the out-of-category list
            // and the counts shift the other way.
            totalNumDel --;
            totalNumAdd ++;
        }

        // This runs for any menuType, so the labels reflect the current counters; other menuType
        // values change nothing but hasModified.
        updateSwitchMenu();
    }
}
