/*
 * Shows the order list as five fixed tabs, pending, unpaid, refund, completed and closed, each
 * backed by an OrderManagerFragment built from the tab's menu type and the activeType the screen
 * was started with. initUI adds the tabs and, if the network is up, shows the first tab's list;
 * otherwise it shows a NetErrorFragment whose callback, sendCatchCode, loads the list at
 * selectedIndex once it reports -1.
 */
package com.wellatra.seltelor.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.SearchActivity;
import com.wellatra.seltelor.module.v2.NetErrorFragment;
import com.wellatra.seltelor.utils.NetworkUtil;

/**
 * 订单管理
 *
 */
public class OrderManagerActivity extends BaseActivity implements NetErrorFragment.NetWorkStatusCallBack {
    /** 订单显示状态 */
    public static final GuideMenuInfo USER_GUIDE_MENU = new GuideMenuInfo("全部订单", -2);
    /** 退款状态 */
    public static final GuideMenuInfo PROTECTIO_GUIDE_MENU = new GuideMenuInfo("退款单", -1);
    /** 未付款显示状态 */
    public static final GuideMenuInfo UNPAID_GUIDE_MENU = new GuideMenuInfo("未付款", 1);
    /** 待处理订单显示状态 */
    public GuideMenuInfo PENDING_GUIDE_MENU = new GuideMenuInfo("待处理", 0);
    
    private GuideMenuInfo COMPLETED_GUIDE_MENU = new GuideMenuInfo("已完成", 2);
    private GuideMenuInfo CLOSED_GUIDE_MENU = new GuideMenuInfo("已关闭", 3);

    /**
     * Tab order follows this array, and switchFragment maps an index back to the same entry: index
     * 2 is the refund menu with type -1.
     */
    private GuideMenuInfo[] ORDER_MANAGE_GUIDE_MENUS = new GuideMenuInfo[] {
            PENDING_GUIDE_MENU, UNPAID_GUIDE_MENU,
            PROTECTIO_GUIDE_MENU, COMPLETED_GUIDE_MENU, CLOSED_GUIDE_MENU };
    
    private static final String EXTRA_KEY_ACTIVE_TYPE = "activeType";

    private TabLayout mTabLayout;
    int selectedIndex = -1;
    int activeType = 0;//启动activtiy的请求

    /**
     * 打开
     * @param context
     */
    public static void startActivity(Context context, int activeType) {
        Intent intent = new Intent(context, OrderManagerActivity.class);
        intent.putExtra(EXTRA_KEY_ACTIVE_TYPE, activeType);
        context.startActivity(intent);
    }
    
    @Override
    public void initUI() {
        // Defaults to 0 when the caller supplied no activeType; the value is only forwarded to
        // each fragment.
        activeType = getIntent().getIntExtra(EXTRA_KEY_ACTIVE_TYPE, 0);

        mTabLayout = (TabLayout) findViewById(R.id.tb_layout);
        findViewById(R.id.searchLinLay).setOnClickListener(new OrderManagerSearchClickListener(this));
        IStatistics.getInstance(this).pageStatistic("order_manage", "pv", "view");
        for (GuideMenuInfo item : ORDER_MANAGE_GUIDE_MENUS) {
            mTabLayout.addTab(mTabLayout.newTab().setText(item.getMenuName()));
        }
        mTabLayout.addOnTabSelectedListener(new OrderManagerTabListener(this));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The first tab is the initial page, and selectedIndex is also what a later network
        // recovery reloads.
        selectedIndex = 0;
        //无网添加网络错误fragment
        if(NetworkUtil.isNetWorking(this)) {
            switchFragment(selectedIndex);
        } else {
            //添加网络错误提示Fragment
            NetErrorFragment netErrorFragment = new NetErrorFragment();
            netErrorFragment.setNetWorkStatusCallBack(this);
            replaceFragment(R.id.orderManagerFrameLay, netErrorFragment, false, false);
        }

    }

    /**
     * Replaces the content of orderManagerFrameLay with a new fragment for the menu at index, so
     * index 0 gives type 0, the pending orders.
     */
    final void switchFragment(int index) {
        if (index <= ORDER_MANAGE_GUIDE_MENUS.length) {
            replaceFragment(R.id.orderManagerFrameLay,
                    OrderManagerFragment.newInstance(ORDER_MANAGE_GUIDE_MENUS[index].getType(), activeType),
                    false, false);
        }
    }
    
    /**
     * 搜索
     */
    public void searchClick() {
        SearchActivity.startActivityOrder(this);
    }
    
    @Override
    public int getLayoutResID() {
        return R.layout.activity_order_manager;
    }

    @Override
    public void sendCatchCode(int statusCode) {
        // Only status -1 reloads the list; any other status does nothing here.
        if (-1 == statusCode) {
            switchFragment(selectedIndex);
        }
    }
}
