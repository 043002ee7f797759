/*
 * A sort bar inflated from a layout: an order-by entry that opens a popup list, two direct sort
 * options and a list/grid toggle. init reads its defaults from FoundRestUsage.LABELS_GOODS_WP[0],
 * wires each control to a Wp listener class that receives this view, and highlights the order-by
 * entry. reset simply reruns init, rebuilding the views and restoring those defaults. The
 * package-visible fields label, orderType, switchType and isOrderBySelectClick are the state those
 * listeners share, and OnMenuSelectedListener is how chosen sorts and layout switches leave the
 * view.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.GuideMenuInfo;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.utils.OrderMenuListPopWindow;

public class WpGoodsSearchTabView extends RelativeLayout {

    boolean isOrderBySelectClick = false;
    String label;
    String orderType;
    String switchType = "grid";
    LinearLayout orderByLinLay;
    TextView prioritySalesTxtView;
    TextView creditSortTxtView;
    TextView orderByTxtView;
    ImageView orderByArrowImgView;
    ImageView listGridImgView;
    OrderMenuListPopWindow orderMenuListPopWindow;
    OnMenuSelectedListener onMenuSelectedListener;
    private TextView[] txtViews;

    public WpGoodsSearchTabView(Context context) {
        super(context);
        init();
    }

    public WpGoodsSearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Clearing first lets reset run init again without inflating a second copy of the layout.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ui_search_guide_tab_view, this);
        // LABELS_GOODS_WP must hold at least one entry; the first one is the starting order and
        // label.
        GuideMenuInfo defaultMenu = FoundRestUsage.LABELS_GOODS_WP[0];
        label = defaultMenu.getTypeStr();
        orderType = defaultMenu.getOrderType();
        switchType = "grid";
        isOrderBySelectClick = false;
        // The popup entries are the menu names in LABELS_GOODS_WP order, handed to the order-by
        // click listener.
        String[] menuItems = new String[FoundRestUsage.LABELS_GOODS_WP.length];
        for (int i = 0; i < menuItems.length; i++) {
            menuItems[i] = FoundRestUsage.LABELS_GOODS_WP[i].getMenuName();
        }
        orderByLinLay = (LinearLayout) findViewById(R.id.menu_order_by_linLay);
        orderByTxtView = (TextView) findViewById(R.id.menu_order_by_txtView);
        orderByTxtView.setText(defaultMenu.getMenuName());
        orderByArrowImgView = (ImageView) findViewById(R.id.menu_order_by_image);
        prioritySalesTxtView = (TextView) findViewById(R.id.menu_priority_sales_txtView);
        prioritySalesTxtView.setText(FoundRestUsage.GOODS_SALES_GUIDE_MENU.getMenuName());
        creditSortTxtView = (TextView) findViewById(R.id.menu_credit_sort_txtView);
        creditSortTxtView.setText(FoundRestUsage.GOODS_CREDIT_GUIDE_MENU.getMenuName());
        listGridImgView = (ImageView) findViewById(R.id.menu_list_grid_image);
        // Every init returns to grid mode with the list icon shown.
        listGridImgView.setImageResource(R.drawable.icon_list);
        // The three texts that take turns being highlighted in switchTxtColor.
        txtViews = new TextView[]{orderByTxtView, prioritySalesTxtView, creditSortTxtView};
        orderByLinLay.setOnClickListener(new WpOrderMenuClickListener(this, menuItems));
        prioritySalesTxtView.setOnClickListener(new WpPrioritySalesClickListener(this));
        creditSortTxtView.setOnClickListener(new WpCreditClickListener(this));
        findViewById(R.id.menu_list_grid_linLay).setOnClickListener(new WpListGridSwitchListener(this));
        // A new popup is built on each init, so reset also replaces the popup and its listeners.
        orderMenuListPopWindow = new OrderMenuListPopWindow(getContext());
        orderMenuListPopWindow.setOnItemClickListener(new WpOrderItemClickListener(this));
        orderMenuListPopWindow.setOnDismissListener(new WpOrderPopupDismissListener(this));
        switchTxtColor(orderByTxtView);
    }

    /**
     * Colors the given text orange and the other two black. The arrow is red only when the
     * order-by text is the selected one, and a view outside txtViews leaves all three black.
     */
    void switchTxtColor(TextView selTxtView) {
        for (TextView txtView : txtViews) {
            txtView.setTextColor(getResources().getColor(txtView == selTxtView ? R.color.common_orange : R.color.black));
        }
        orderByArrowImgView.setImageResource(selTxtView == orderByTxtView ? R.drawable.icon_arrow_red_x : R.drawable.icon_arrow_black_x);
    }

    public void reset() {
        init();
    }

    public String getLabel() {
        return label;
    }

    public String getOrderType() {
        return orderType;
    }

    public OnMenuSelectedListener getOnMenuSelectedListener() {
        return onMenuSelectedListener;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }

    public interface OnMenuSelectedListener {
        void onMenuSelectedListener(String label, String orderType);

        void onSwitchListGrid(String switchType);
    }
}
