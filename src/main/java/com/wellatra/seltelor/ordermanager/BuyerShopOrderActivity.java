/*
 * Screen listing a buyer's orders, with a sliding menu of two tabs: all orders and refunds. initUI
 * reads the passed RefreshMessageObject, sets the title and builds the menu labels from
 * ORDER_USER_GUIDE_MENUS. The menu's click listener is given this activity. switchFragment takes a
 * tab index and swaps an OrderManagerFragment for that tab into the frame. The labels and the
 * fragment types both come from the same array, so tab positions and array indexes stay aligned.
 */
package com.wellatra.seltelor.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.view.SlideGuideMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家订单页面
 */
public class BuyerShopOrderActivity extends BaseActivity {

    TextView titleTxtView;

    SlideGuideMenu orderSlideGuideMenu;

    RefreshMessageObject refreshMessageObject;

    private static final String EXTRA_REFRESHMESSAGEOBJECT_KEY = "refreshMessageObject";

    int selectedIndex = -1;

    // 左滑菜单的资源
    private GuideMenuInfo USER_GUIDE_MENU = new GuideMenuInfo("全部订单", -2);
    /**
     * The type values -2 and -1 are what switchFragment passes to OrderManagerFragment.newInstance
     * for each tab.
     */
    private GuideMenuInfo PROTECTIO_GUIDE_MENU = new GuideMenuInfo("退款单", -1);

    private GuideMenuInfo[] ORDER_USER_GUIDE_MENUS = {USER_GUIDE_MENU, PROTECTIO_GUIDE_MENU};

    /**
     * The RefreshMessageObject travels as a Serializable extra and is read back in initUI under
     * the same key.
     */
    public static void startActivityByUserId(Context context, RefreshMessageObject refreshMsgObj) {

        Intent intent = new Intent(context, BuyerShopOrderActivity.class);
        intent.putExtra(EXTRA_REFRESHMESSAGEOBJECT_KEY, refreshMsgObj);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_buyer_shop_order;
    }

    @Override
    public void initUI() {
        refreshMessageObject = (RefreshMessageObject) getIntent().getSerializableExtra(
                EXTRA_REFRESHMESSAGEOBJECT_KEY);
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        orderSlideGuideMenu = (SlideGuideMenu) findViewById(R.id.orderSlideGuideMenu);
        titleTxtView.setText("买家订单");

        initSlideGuide();

    }

    private void initSlideGuide() {
        List<String> menuNameList = new ArrayList<String>();
        for (GuideMenuInfo guideMenuInfo : ORDER_USER_GUIDE_MENUS) {
            menuNameList.add(guideMenuInfo.getMenuName());
        }

        orderSlideGuideMenu.setMenuNameList(menuNameList);
        orderSlideGuideMenu.setOnSlideGuideClick(new BuyerOrderSlideGuideListener(this));
        orderSlideGuideMenu.loadMenu();
    }

    /**
     * 切换界面显示
     */
    final void switchFragment(int index) {
        // An index at or past the array length is ignored: index 1 opens the refund tab and index
        // 2 does nothing. The fragment receives only the menu type; its three other arguments are
        // null.
        if (index < ORDER_USER_GUIDE_MENUS.length) {
            replaceFragment(R.id.orderManagerFrameLay,
                    OrderManagerFragment.newInstance(ORDER_USER_GUIDE_MENUS[index].getType(), null,
                            null, null), false, false);
        }
    }

}
