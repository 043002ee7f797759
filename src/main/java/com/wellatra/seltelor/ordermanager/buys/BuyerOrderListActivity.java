/*
 * Shows the buyer's orders under a horizontal status menu and a drop-down panel of order-type
 * buttons. The menu is built from VKConstants.BUYER_ORDER_LIST_GUIDE_MENUS, and a status tab loads
 * a BuyerOrderListFragment into R.id.orderFrameLay. The starting tab comes from the launch intent,
 * and the segue pid replaces it when it parses to a valid menu index. The panel is rebuilt from
 * bottomBtnObjList each time it opens, and it slides, fades and rotates its arrow in one 300 ms
 * animation. A panel button replaces the list with one filtered by group type and business type,
 * and the back key closes an open panel instead of leaving the screen.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.UIComponent.MenuView;

import java.util.ArrayList;
import java.util.List;

public class BuyerOrderListActivity extends BaseActivity {

    /**
     * 用于接收外部启动界面时传递的数据
     */
    private static final String EXTRA_DEFAULT_TAB_INDEX_KEY = "defaultTabIndex";

    /**
     * 搜索请求码
     */
    private static final int ORDER_SEARCH_REQUEST_CODE = 100;
    /**
     * Position of the all-orders entry; startActivity falls back to it for out-of-range tabs, and
     * initMenuView loads it directly instead of scrolling to it.
     */
    public static final int ALL_ORDER_GUIDE_MENU_INDEX = VKConstants.ALL_ORDER_GUIDE_MENU.getPosition();
    /**
     * 待付款菜单位置
     */
    public static final int PENDING_PAYMENT_GUIDE_MENU_INDEX = VKConstants.PENDING_PAYMENT_GUIDE_MENU.getPosition();

    /**
     * 待发货菜单位置
     */
    public static final int TO_BE_SHIPPED_GUIDE_MENU_INDEX = VKConstants.TO_BE_SHIPPED_GUIDE_MENU.getPosition();

    /**
     * 待收货菜单位置
     */
    public static final int INBOUND_GUIDE_MENU_INDEX = VKConstants.INBOUND_GUIDE_MENU.getPosition();

    /**
     * 待评价菜单位置
     */
    public static final int TO_BE_EVALUATED_GUIDE_MENU_INDEX = VKConstants.TO_BE_EVALUATED_GUIDE_MENU.getPosition();

    /**
     * 启动当前界面并默认选择状态
     *
     * @param context      启动方
     * @param tabOrderType 订单菜单位置,对应不同的数组项
     */
    public static void startActivity(Context context, int tabOrderType) {
        // Clamps the requested tab to the menu bounds, so -1 or
        // BUYER_ORDER_LIST_GUIDE_MENUS.length both become the all-orders index before reaching
        // initUI.
        int orderType = tabOrderType;
        if (tabOrderType < 0 || tabOrderType >= VKConstants.BUYER_ORDER_LIST_GUIDE_MENUS.length) {
            orderType = ALL_ORDER_GUIDE_MENU_INDEX;
        }
        Intent intent = new Intent(context, BuyerOrderListActivity.class);
        intent.putExtra(EXTRA_DEFAULT_TAB_INDEX_KEY, orderType);
        context.startActivity(intent);
    }

    /**
     * No tab extra is put here, so initUI reads its default of 0.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BuyerOrderListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 订单默认选择位置
     */
    protected int defaultTabIndex;
    protected MenuView mMenuView;
    protected LinearLayout titleLinLay;
    protected LinearLayout bottomBtnLinLay;
    protected LinearLayout linear_popup_background;
    protected ImageView iv_arrow;
    private List<BottomButtonInfo> bottomBtnObjList;
    /**
     * Menu position reloaded by onActivityResult after a search; it starts at -1 until
     * initMenuView copies defaultTabIndex, and switchFragment ignores -1.
     */
    int selectedIndex = -1;
    /**
     * While true, dispatchKeyEvent and bottomClick do not start another dismiss animation.
     */
    boolean isHidding = false;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_buyer_order_list;
    }

    @Override
    public void initUI() {

        defaultTabIndex = getIntent().getIntExtra(EXTRA_DEFAULT_TAB_INDEX_KEY, 0);
        mMenuView = (MenuView) findViewById(R.id.menuView);
        titleLinLay = (LinearLayout) findViewById(R.id.titleLinLay);
        bottomBtnLinLay = (LinearLayout) findViewById(R.id.bottomBtnLinLay);
        linear_popup_background = (LinearLayout) findViewById(R.id.linear_popup_background);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        findViewById(R.id.searchImgView).setOnClickListener(new SearchClickListener(this));
        // A numeric pid overrides the intent tab only inside the menu bounds; a non-numeric pid
        // throws NumberFormatException, which is caught, and the intent value stays.
        if (null != segue && !Util.isEmpty(segue.getPid())) {
            try {
                int type = Integer.parseInt(segue.getPid());
                if (type >= 0 && type < VKConstants.BUYER_ORDER_LIST_GUIDE_MENUS.length) {
                    defaultTabIndex = type;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // initData must fill bottomBtnObjList before showPopupView can build buttons from it;
        // initMenuView runs last, after defaultTabIndex has its final value.
        initData();
        initTitleView();
        initMenuView();
    }

    private void initData() {
        // Each entry holds label, background, text color, selected flag, groupType and bizType,
        // plus a key that bottomClick sends to statistics. The all entry sends null for both
        // filters, the normal-order entry sends bizType "0" with no group, and the group entries
        // send bizType "1" with groupType "0" to "5".
        bottomBtnObjList = new ArrayList<>();
        bottomBtnObjList.add(new BottomButtonInfo("全部", R.drawable.border_red_round_red_new, R.color.white, false, null, null).setKey("all"));
        bottomBtnObjList.add(new BottomButtonInfo("抽奖团", R.drawable.solid_gray_round_gray, R.color.grey11, false, "1", "1").setKey("onegroup"));
        bottomBtnObjList.add(new BottomButtonInfo("秒杀团", R.drawable.solid_gray_round_gray,R.color.grey11, false, "2", "1").setKey("seckillgroup"));
        bottomBtnObjList.add(new BottomButtonInfo("超级团", R.drawable.solid_gray_round_gray, R.color.grey11, false, "3", "1").setKey("supergroup"));
        bottomBtnObjList.add(new BottomButtonInfo("海淘团", R.drawable.solid_gray_round_gray,R.color.grey11, false, "4", "1").setKey("Overseasgroup"));
        bottomBtnObjList.add(new BottomButtonInfo("普通订单", R.drawable.solid_gray_round_gray,R.color.grey11, false, null, "0").setKey("normal"));
        bottomBtnObjList.add(new BottomButtonInfo("普通团", R.drawable.solid_gray_round_gray,R.color.grey11, false, "0", "1").setKey("normalgroup"));
        bottomBtnObjList.add(new BottomButtonInfo("试用团", R.drawable.solid_gray_round_gray,R.color.grey11, false, "5", "1").setKey("trialgroup "));
    }

    /**
     * 往按钮列表中动态添加子Item
     *
     * @param datas
     */
    private void addPopupItems(List<BottomButtonInfo> datas) {
        // Button width splits the screen, less 66 px and both paddings, into four. For example, a
        // 1080 px screen with 45 px padding gives (1080 - 66 - 90) / 4 = 231 px.
        int padding = getResources().getDimensionPixelOffset(
                R.dimen.dp15);
        int itemWidth = (Util.getScreenWidth(this) - 66
                - padding * 2) / 4;
        int textSize = DensityUtil.dp2px(this, 14.0f);
        LinearLayout linearItem;
        if (datas != null) {
            // The panel is rebuilt on every show, so old rows are removed first or the buttons
            // would pile up.
            bottomBtnLinLay.removeAllViews();
            int colom = getButtonColumn();
            // Row count rounds up, so 8 buttons in 4 columns give 2 rows and 9 give 3.
            int rowNum = (int) Math.ceil(datas.size() / (colom*1.0f));
            for (int i = 0; i < rowNum; i++) {
                int fromIndex = i * colom;
                int toIndex = fromIndex + colom;
                if (fromIndex >= datas.size()) {
                    continue;
                }
                // Caps the last row's end at the list size so subList stays in range; 8 items in
                // row 1 give subList(4, 8).
                if (toIndex >= datas.size()) {
                    toIndex = datas.size();
                }
                List<BottomButtonInfo> cacheDatas = datas.subList(fromIndex, toIndex);
                if (cacheDatas == null || cacheDatas.size() == 0) {
                    continue;
                }
                linearItem = new LinearLayout(this);
                linearItem.setOrientation(LinearLayout.HORIZONTAL);
                linearItem.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                linearItem.setWeightSum(colom);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Rows after the first get a 30 px top gap.
                if (i != 0) {
                    params.topMargin = 30;
                }
                bottomBtnLinLay.addView(linearItem, params);
                int count = cacheDatas.size();
                for (int j = 0; j < count; j++) {
                    BottomButtonInfo info = cacheDatas.get(j);
                    Button button = new Button(this);
                    button.setGravity(Gravity.CENTER);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
                    button.setMinWidth(itemWidth);
                    button.setHeight(DensityUtil.dp2px(this,27f));
                    // A text color of -1 means no color resource, so the text falls back to black.
                    if (info.textColorRes == -1) {
                        button.setTextColor(Color.BLACK);
                    } else {
                        button.setTextColor(ContextCompat.getColorStateList(this, info.textColorRes));
                    }
                    button.setBackgroundResource(info.backgroundRes);
                    button.setText(info.label);
                    LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                            itemWidth,
                            DensityUtil.dpTopx(this,27f));
                    btnParams.rightMargin = 22;
                    button.setLayoutParams(btnParams);
                    linearItem.addView(button);
                    // The listener gets the button's index in the whole list: row 1, column 2 with
                    // 4 columns gives 1*4+2 = 6.
                    button.setOnClickListener(new BottomItemClickListener(this,i*colom+j,datas));
                }
            }
        }
    }
    private void initTitleView() {
        linear_popup_background.setOnClickListener(new PopupBackgroundClickListener(this));
        titleLinLay.setOnClickListener(new BottomButtonToggleListener(this));
    }

    /**
     * 隐藏屏幕下方的button列表弹窗
     */
    final void dismissPopupView(){
        AnimatorSet animatorSet = new AnimatorSet();
        // Slides the panel up by its measured height, fades the backdrop out and turns the arrow
        // back, all in 300 ms; PopupAnimatorListener gets the animation events.
        ObjectAnimator bottomOA = ObjectAnimator.ofFloat(bottomBtnLinLay, "translationY", 0,-bottomBtnLinLay.getMeasuredHeight());
        ObjectAnimator layoutAlphaOA = ObjectAnimator.ofFloat(linear_popup_background, "alpha", 1.0f,0.0f);
        ObjectAnimator arrowRotationOA = ObjectAnimator.ofFloat(iv_arrow, "rotation", -180,0);
        animatorSet.playTogether(bottomOA,layoutAlphaOA,arrowRotationOA);
        animatorSet.setDuration(300);
        animatorSet.addListener(new PopupAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * 显示屏幕下方的button列表弹窗
     */
    final void showPopupView(){
        // Buttons are rebuilt before the animation so they show the styling bottomClick set on the
        // last pick.
        addPopupItems(bottomBtnObjList);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator bottomOA = ObjectAnimator.ofFloat(bottomBtnLinLay, "translationY", -bottomBtnLinLay.getMeasuredHeight(),0);
        ObjectAnimator layoutAlphaOA = ObjectAnimator.ofFloat(linear_popup_background, "alpha", 0.0f,1.0f);
        ObjectAnimator arrowRotationOA = ObjectAnimator.ofFloat(iv_arrow, "rotation", 0,-180);
        animatorSet.playTogether(bottomOA,layoutAlphaOA,arrowRotationOA);
        animatorSet.setDuration(300);
        animatorSet.addListener(new PopupShowAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * 初始化订单状态菜单栏MenuView的数据
     */
    private void initMenuView() {
        // Names are added in menu order, so a MenuView item position equals its index in
        // BUYER_ORDER_LIST_GUIDE_MENUS.
        List<String> datas = new ArrayList<>();
        for (GuideMenuInfo menuInfo : VKConstants.BUYER_ORDER_LIST_GUIDE_MENUS) {
            datas.add(menuInfo.getMenuName());
        }
        mMenuView.setDataOnlyTxt2(datas, datas.size(), Util.dpToPx(getResources(), 35));
        mMenuView.setOnItemClickListener(new SortTabItemClickListener(this));
        selectedIndex = defaultTabIndex;
        // Only the all-orders tab loads its fragment right away; any other starting tab is passed
        // to scrollToItemView instead.
        if (defaultTabIndex == ALL_ORDER_GUIDE_MENU_INDEX) {
            switchFragment(defaultTabIndex);
        } else {
            mMenuView.scrollToItemView(defaultTabIndex);
        }
    }

    /**
     * 点击菜单栏切换Fragment
     *
     * @param index
     */
    final void switchFragment(int index) {
        String typeStr;
        // Out-of-range indexes, including the initial -1, do nothing, so the current fragment
        // stays.
        if (index >= 0 && index < VKConstants.BUYER_ORDER_LIST_GUIDE_MENUS.length) {
            typeStr = VKConstants.BUYER_ORDER_LIST_GUIDE_MENUS[index].getTypeStr();
            replaceFragment(R.id.orderFrameLay, BuyerOrderListFragment.newInstance(typeStr), false, false);
        }
    }

    /**
     * 跳转至搜索界面
     */
    public void searchClick() {
        startActivityForResult(new Intent(this, BuyerOrderSearchActivity.class), ORDER_SEARCH_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_SEARCH_REQUEST_CODE) {
            // A result code of 201 from the search screen reloads the current tab with a new
            // fragment.
            if (resultCode == 201) {
                switchFragment(selectedIndex);
            }
        }
    }

    /**
     * 添加评价券成功，切换到全部订单状态
     */
    public void addAppraiseVoucherOk() {
        // Moves the menu back to the all-orders tab.
        mMenuView.scrollToItemView(ALL_ORDER_GUIDE_MENU_INDEX);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back press is consumed whenever the panel is visible, even if a dismissal is
            // already running, so the screen does not close under the panel.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && bottomBtnLinLay.getVisibility() == View.VISIBLE) {//捕获返回键
                if(!isHidding){
                    dismissPopupView();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Panel column count; subclasses may override it, but the button width above still divides by
     * 4.
     */
    protected int getButtonColumn(){
        return 4;
    }

    /**
     * Sends a tap statistic with the entry's key. If the entry is not yet selected, it turns red
     * with white text and the others turn gray, and addPopupItems reads this styling on the next
     * show. It then closes the panel, moves the menu to position 0 and loads a list with no status
     * filter, filtered only by the entry's groupType and bizType.
     */
    public void bottomClick(int position, List<BottomButtonInfo> datas){
        IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), datas.get(position).tabKey, "tap");
        if(!datas.get(position).selected){
            datas.get(position).selected = true;
            datas.get(position).backgroundRes = R.drawable.border_red_round_red_new;
            datas.get(position).textColorRes = R.color.white;
            for(int i = 0;i<datas.size();i++){
                if(i!=position){
                    datas.get(position).selected = false;
                    datas.get(i).backgroundRes = R.drawable.solid_gray_round_gray;
                    datas.get(i).textColorRes = R.color.grey11;
                }
            }
        }
        if(!isHidding) {
            dismissPopupView();
        }
        defaultTabIndex = 0;
        mMenuView.scrollToItemView(defaultTabIndex);
        replaceFragment(R.id.orderFrameLay, BuyerOrderListFragment.newInstance(null,datas.get(position).groupType,datas.get(position).bizType), false, false);
    }

    /**
     * Mutable per-button state; bottomClick changes the styling fields in place, so the same
     * objects carry the selection between panel openings.
     */
    class BottomButtonInfo{
        public String label;
        public int backgroundRes;
        public int textColorRes;
        public boolean selected;
        public String groupType;
        public String bizType;
        public String tabKey;
        BottomButtonInfo(String label,int backgroundRes,int textColorRes,boolean selected,String groupType,String bizType){
            this.label = label;
            this.backgroundRes = backgroundRes;
            this.textColorRes = textColorRes;
            this.selected = selected;
            this.groupType = groupType;
            this.bizType = bizType;
        }

        public BottomButtonInfo setKey(String key){
            tabKey = key;
            return this;
        }
    }


}
