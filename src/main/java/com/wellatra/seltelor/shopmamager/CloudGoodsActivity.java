/*
 * Hosts a goods list screen in which a replaceable CloudGoodsFragment shows products, a slide-down
 * type menu filters them, and a bottom bar switches between normal actions and batch actions.
 * initUI binds the views, runs the slide menu handler for the first position, and fires two
 * requests: the shelf goods count and the shop detail. Their results come back through refreshUI,
 * keyed by task id. The current fragment does the list work, such as filtering and batch add,
 * remove or delete, while this activity runs the animations and tracks whether anything changed so
 * it can report RESULT_OK on exit.
 */
package com.wellatra.seltelor.shopmamager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CloudGoodTypeMenuAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.SlideGuideMenu;

/**
 * Entry point for the goods library screen. Click events from the layout buttons and the filter
 * list are routed by view id in onClick and onItemClick.
 */
@Deprecated
public class CloudGoodsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Public so other screens can start product editing with this code; a RESULT_OK reply under it
     * (or under the private add code 101) reloads the list.
     */
    public static final int EDIT_PRODUCT_REQUEST_CODE = 102;

    Button rightBtn;
    /**
     * Static so the static refreshTip can update the label without an instance; it is set in
     * initUI and cleared in onDestroy, and refreshTip skips the update while it is null.
     */
    static Button shareBtn;
    //商品列表页面
    CloudGoodsFragment currFragment;
    //列表过滤类型
    TextView titleTxtView;
    //列表过滤类型指示
    ImageView arrowImgView;
    //过滤顶部显示过滤菜单区域
    RelativeLayout typeRelay;
    View topReLay;
    //过滤菜单
    ListView typeListView;
    //过滤菜单点击控制区域
    SlideGuideMenu slideGuideMenu;
    //批量处理时底部显示按钮区域
    LinearLayout batchBottomLinLay;
    //底部区域布局
    LinearLayout bottomLinLay;
    //全选按钮
    CheckBox allCheckBox;

    //获取货架商品数量请求ID
    private final int SHELVES_COUNT_TASK_ID = 1001;
    //获取店铺详情请求ID
    private final int SHOP_DETAIL_TASK_ID = 1002;

    //从资料库添加商品请求ID
    private final int ADD_PRODUCT_REQUEST_CODE = 101;

    //批量管理按钮文案
    private final String BATCH_MANAGEMENT_TXT = "批量管理";
    //商品库文案
    private final String PRODUCT_LIBRARY_TXT = "商品库";
    //当前滑动菜单选中位置，用于刷新当前列表
    int currSlideMenuPosition = -1;
    //动画是否执行标识
    boolean isAniming = false;
    //商品信息是否改变
    private boolean isModify = false;
    //选择添加商品类型dialog
    private Dialog selectAddGoodsDialog;
    //店铺信息
    private Shop shop;

    /**
     * The context must be an Activity, because the cast below throws ClassCastException otherwise;
     * the result arrives in the caller's onActivityResult.
     */
    public static void startActivityForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, CloudGoodsActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CloudGoodsActivity.class));
    }

    public static void startActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CloudGoodsActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cloud_goods;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit share one branch, so a successful return from either marks the data as
        // modified and rebuilds the fragment for the current slide menu position.
        switch (requestCode) {
            case ADD_PRODUCT_REQUEST_CODE:
            case EDIT_PRODUCT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    isModify = true;
                    //刷新当前列表
                    switchFragment(currSlideMenuPosition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so refreshTip does nothing once this screen is gone.
        shareBtn = null;
    }

    @Override
    public void initUI() {
        rightBtn = (Button) findViewById(R.id.rightBtn);
        shareBtn = (Button) findViewById(R.id.shareBtn);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        arrowImgView = (ImageView) findViewById(R.id.arrowImgView);

        topReLay = findViewById(R.id.topReLay);
        typeRelay = (RelativeLayout) findViewById(R.id.typeRelay);
        typeListView = (ListView) findViewById(R.id.typeListView);
        slideGuideMenu = (SlideGuideMenu)findViewById(R.id.slideGuideMenu);

        bottomLinLay = (LinearLayout) findViewById(R.id.bottomLinLay);
        batchBottomLinLay = (LinearLayout) findViewById(R.id.batchBottomLinLay);
        allCheckBox = (CheckBox) findViewById(R.id.allCheckBox);

        shareBtn.setOnClickListener(this);
        findViewById(R.id.delShelvesBtn).setOnClickListener(this);
        findViewById(R.id.addShelvesBtn).setOnClickListener(this);
        findViewById(R.id.delBtn).setOnClickListener(this);
        findViewById(R.id.goAddSelfRunBtn).setOnClickListener(this);
        findViewById(R.id.titleLinLay).setOnClickListener(this);
        findViewById(R.id.bottomView).setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        arrowImgView.setOnClickListener(this);

        titleTxtView.setText("全部商品");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(BATCH_MANAGEMENT_TXT);
        arrowImgView.setVisibility(View.VISIBLE);
        typeListView.setAdapter(new CloudGoodTypeMenuAdapter(this));
        typeListView.setOnItemClickListener(this);
        slideGuideMenu.setOnSlideGuideClick(new SlideGuideClickHandler(this));
        // Calls the handler directly with position 0, so the first tab's content is set up at
        // startup without a user tap.
        slideGuideMenu.getOnSlideGuideClick().onSlideGuideClick(0);
        allCheckBox.setOnCheckedChangeListener(new CloudGoodsCheckedChangeListener(this));

        // Fired last, after shareBtn is bound, because the count reply calls refreshTip, which
        // writes to that button.
        requestShelvesCount();
        requestShopDetail();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // taskId tells which request this reply belongs to: 1001 is the shelf count and 1002 is
        // the shop detail.
        switch (taskId) {
            case SHELVES_COUNT_TASK_ID:
                //获取货架清单成功后，刷新商品管理货架数量显示
                if (msg.getIsSuccess()) {
                    MarketProduct marketProduct = (MarketProduct) msg.getObj();
                    //有商品信息时设置货架数量
                    if (marketProduct != null && MathUtil.isNumber(marketProduct.getCount())) {
                        VKConstants.SHELVES_GOODS_COUNT = Integer.parseInt(marketProduct.getCount());
                    }
                }
                // Runs whether or not the request succeeded, so the label always shows the current
                // global count.
                refreshTip();
                break;
            case SHOP_DETAIL_TASK_ID:
                //获取店铺详情成功后，用于分享店铺
                if (msg.getIsSuccess()) {
                    Shop shop = (Shop) msg.getObj();
                    // A null or failed reply keeps any shop loaded earlier; until a shop is
                    // loaded, the share button does nothing.
                    if (shop != null) {
                        this.shop = shop;
                    }
                }
                break;
            default:
                break;
        }

    }

    /** 获取货架商品数量 */
    private void requestShelvesCount() {
        GoodsRestUsage.shopGoodsShelvesCount(SHELVES_COUNT_TASK_ID, getIdentification(), this);
    }

    /** 获取店铺详情 */
    private void requestShopDetail() {
        ShopRestUsage.detail(SHOP_DETAIL_TASK_ID, getIdentification(), this);
    }

    final void switchFragment(int position) {
        // position indexes GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD and must be inside its bounds.
        // Each call builds a new fragment and replaces the one in cloudProductFrameLay, which also
        // reloads the list.
        currFragment = CloudGoodsFragment.newInstance(GoodsRestUsage.CLOUD_GOODS_ORDER_FIELD[position]);
        replaceFragment(R.id.cloudProductFrameLay, currFragment, false, false);
    }

    /** 刷新分享按钮提示商品数量信息 */
    public synchronized static void refreshTip() {
        if (shareBtn != null) {
            shareBtn.setText("分享店铺");
            // A zero count leaves the bare label. For example, a count of 5 gives "分享店铺(5)".
            if (VKConstants.SHELVES_GOODS_COUNT != 0) {
                shareBtn.setText("分享店铺"
                        + "(" + VKConstants.SHELVES_GOODS_COUNT + ")");
            }
        }
    }

    /**
     * 显示批量操作控制区域.
     */
    public void showBatchBottomView() {
        //底部显示批量选择处理动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L);
        // Animates from 0 to minus the measured header height, e.g. 0 to -120 for a 120px header,
        // which pulls the slide menu up to hide the header. It relies on the views already being
        // measured.
        ValueAnimator marginAnimator = ValueAnimator.ofInt(new int[]{0, -topReLay.getMeasuredHeight()});
        marginAnimator.addUpdateListener(new CloudGoodsTopMarginAnimatorListener(this));
        marginAnimator.setTarget(slideGuideMenu);
        // All three run together: the header margin shrinks, the normal bottom bar slides down by
        // its own height, and the batch bar slides up from below to 0.
        animatorSet.playTogether(marginAnimator,
                ObjectAnimator.ofFloat(bottomLinLay, "translationY", new float[]{0.0F, bottomLinLay.getMeasuredHeight()}),
                ObjectAnimator.ofFloat(batchBottomLinLay, "translationY", new float[]{batchBottomLinLay.getMeasuredHeight(), 0.0F}));
        animatorSet.addListener(new CloudGoodsBottomAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * 隐藏批量操作控制区域.
     */
    public void hiddenBatchBottomView() {
        //隐藏底部批量选择处理动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L);
        // The reverse of showBatchBottomView: the margin goes from minus the header height back to
        // 0, and the two bottom bars swap places again.
        ValueAnimator marginAnimator = ValueAnimator.ofInt(new int[]{-topReLay.getMeasuredHeight(), 0});
        marginAnimator.addUpdateListener(new CloudGoodsMenuMarginAnimatorListener(this));
        animatorSet.playTogether(marginAnimator,
                ObjectAnimator.ofFloat(bottomLinLay, "translationY", new float[]{bottomLinLay.getMeasuredHeight(), 0.0F}),
                ObjectAnimator.ofFloat(batchBottomLinLay, "translationY", new float[]{0.0F, batchBottomLinLay.getMeasuredHeight()}));
        animatorSet.addListener(new CloudGoodsBatchAnimatorListener(this));
        animatorSet.start();
    }

    /** 显示顶部过滤条件菜单 */
    private void showTopMenu() {
        //过滤菜单下滑，Title Arrow旋转180度，菜单区域淡入
        AnimatorSet animatorSet = new AnimatorSet();
        // The list drops in from one list height above, e.g. -400 to 0. The arrow turns from 0 to
        // 180 degrees and the menu area fades in.
        animatorSet.playTogether(ObjectAnimator.ofFloat(typeListView, "translationY", new float[]{-typeListView.getMeasuredHeight(), 0.0F}),
                ObjectAnimator.ofFloat(arrowImgView, "rotation", new float[]{0.0F, 180.0F}),
                ObjectAnimator.ofFloat(typeRelay, "alpha", new float[]{0.0F, 1.0F}));
        animatorSet.setDuration(300L);
        animatorSet.addListener(new CloudGoodsTypeAnimatorListener(this));
        animatorSet.start();
    }

    /** 隐藏顶部过滤条件菜单 */
    private void hiddenTopMenu() {
        //过滤菜单回缩，Title Arrow旋转180度，菜单区域淡出
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(typeListView, "translationY", new float[]{0.0F, -typeListView.getMeasuredHeight()}),
                ObjectAnimator.ofFloat(arrowImgView, "rotation", new float[]{180.0F, 360.0F}),
                ObjectAnimator.ofFloat(typeRelay, "alpha", new float[]{1.0F, 0.0F}));
        animatorSet.setDuration(300L);
        animatorSet.addListener(new CloudGoodsTypeHideAnimatorListener(this));
        animatorSet.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CloudGoodTypeMenuAdapter adapter = (CloudGoodTypeMenuAdapter) parent.getAdapter();
        // The adapter item text becomes the title, and the selected position is stored in the
        // adapter, where getMenuPosition reads it.
        titleTxtView.setText(adapter.getItem(position));
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        if (currFragment != null) {
            // Asks the current fragment to reload with the new filter; nothing is requested if no
            // fragment has been created yet.
            currFragment.requestFiltProduct();
        }
        // The menu closes only if it is open, so picking an item never starts the show animation.
        if (typeRelay.getVisibility() == View.VISIBLE) {
            hiddenTopMenu();
        }
    }

    /**
     * 展示选择增加商品类型dialog.
     */
    private void showSelectAddGoodsDialog() {
        // Created once and reused. Its content view and the three click listeners are bound only
        // on the first call, and later calls only show it again.
        if (selectAddGoodsDialog == null) {
            selectAddGoodsDialog = new Dialog(this, R.style.IAnimDialog);

            Window window = selectAddGoodsDialog.getWindow();
            window.setContentView(R.layout.dialog_select_add_product);

            window.findViewById(R.id.wholesaleRelay).setOnClickListener(new CloudGoodsConsignmentClickListener(this));
            window.findViewById(R.id.selfRelay).setOnClickListener(new CloudGoodsAddGoodsClickListener(this));
            window.findViewById(R.id.closeImgView).setOnClickListener(new CloudGoodsDismissClickListener(this));
        }

        selectAddGoodsDialog.show();
    }

    /**
     * 隐藏选择添加商品类型dialog.
     */
    final void dismissAddGoodsDialog() {
        if (selectAddGoodsDialog != null) {
            selectAddGoodsDialog.dismiss();
        }
    }

    /**
     * 获取过滤菜单当前选择项目.
     */
    public int getMenuPosition() {
        // Returns the position stored by onItemClick through the filter list adapter.
        return ((CloudGoodTypeMenuAdapter) typeListView.getAdapter()).getSelectedPosition();
    }

    /**
     * 跳转到返回处理逻辑.
     */
    private void back() {
        // RESULT_OK is set only when an add or edit succeeded or setModify(true) was called, so a
        // caller started for a result can tell whether to reload.
        if (isModify) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; the branches below act by view id.
        super.onClick(v);
        if (v.getId() == R.id.shareBtn) {
            //商户管理分享店铺
            if (shop != null) {
                ShareUtil.shareShop(this);
            }
        } else if (v.getId() == R.id.delShelvesBtn) {
            //批量删除货架商品请求
            if (currFragment != null) {
                currFragment.requestDelShelvesMutil();
            }
        } else if (v.getId() == R.id.addShelvesBtn) {
            //批量添加商品到货架中
            if (currFragment != null) {
                currFragment.requestAddShelvesMutil();
            }
        } else if (v.getId() == R.id.delBtn) {
            //批量删除商品
            if (currFragment != null) {
                currFragment.requestDelMutilProduct();
            }
        } else if (v.getId() == R.id.goAddSelfRunBtn) {
            //显示添加商品类型对话框
            showSelectAddGoodsDialog();
        } else if (v.getId() == R.id.rightBtn) {
            //“商品库”右侧按钮点击事件，处理“批量管理”显示和隐藏
            if (currFragment != null && !currFragment.isLoadingMore() && !isAniming && !currFragment.isAniming()) {
                //不在加载或动画中时切换批量管理模式
                if (BATCH_MANAGEMENT_TXT.equals(rightBtn.getText().toString())) {
                    if (currFragment != null) {
                        currFragment.showBatchManageMode();
                    }
                    rightBtn.setText(PRODUCT_LIBRARY_TXT);
                } else {
                    if (currFragment != null) {
                        currFragment.hiddenBatchManageMode();
                    }
                    rightBtn.setText(BATCH_MANAGEMENT_TXT);
                    // On leaving batch mode the shelf count is fetched again, since batch actions
                    // may have changed it.
                    requestShelvesCount();
                }
            }
        } else if ((v.getId() == R.id.titleLinLay || v.getId() == R.id.arrowImgView || v
                .getId() == R.id.bottomView) && !isAniming) {
            //点击title、箭头或bottomview切换顶部菜单显示
            if (typeRelay.getVisibility() == View.VISIBLE) {
                hiddenTopMenu();
            } else {
                showTopMenu();
            }
        }
    }

    @Override
    public void backClick(View v) {
        back();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of BACK is handled here; every other event, including the key-up, goes
        // to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // In batch mode BACK only leaves batch mode, through the same guarded toggle as the
            // right button. Otherwise it finishes the screen, and the event is consumed in both
            // cases.
            if (PRODUCT_LIBRARY_TXT.equals(rightBtn.getText().toString())) {
                onClick(rightBtn);
            } else {
                back();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Lets other code flag a change, so back() sets RESULT_OK even without an add or edit result.
     */
    public void setModify(boolean modify) {
        isModify = modify;
    }
}
