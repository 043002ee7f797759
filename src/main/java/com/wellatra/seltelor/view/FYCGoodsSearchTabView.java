/*
 * Builds a search tab bar with three sort labels and a list/grid toggle, and reports the user's
 * choices to one OnMenuSelectedListener. init inflates the layout and picks the popup menu entries
 * by type. It seeds label and orderType from the first entry and wires every click. The order-by
 * block opens OrderMenuListPopWindow, whose item clicks go through onOrderMenuItemClick; the other
 * two labels report a fixed constant with the current orderType; the toggle flips switchType.
 * Because type is read only inside init, a later setType takes effect after reset.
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

/**
 * 发圆朋搜索的标签布局
 */
public class FYCGoodsSearchTabView extends RelativeLayout {

    public static final int GOODS = 0;
    public static final String OREDER_BY_MUTIPUL = "\u7efc\u5408\u6392\u5e8f";
    public static final String OREDER_BY_SALE = "\u4ee3\u9500\u9500\u91cf";
    public static final String OREDER_BY_COMMITION = "\u7d2f\u8ba1\u8fd4\u4f63";
    public static final int SHOP = 1;
    public static final String SWITCH_TYPE_LIST = "list";
    public static final String SWITCH_TYPE_GRID = "grid";
    /**
     * Holds the three sort labels in tab order; switchTxtColor walks this array so that after any
     * sort click exactly one of them is red.
     */
    private TextView[] textViews;
    OrderMenuListPopWindow orderMenuListPopWindow;
    LinearLayout orderByLinLay;
    ImageView orderByArrowImgView;
    private LinearLayout listGridLinLay;
    TextView orderByTxtView;
    TextView prioritySalesTxtView;
    TextView creditSortTxtView;
    ImageView listGridImgView;
    /**
     * Read only inside init, so a value given through setType shows up on the next reset; the
     * AttributeSet constructors keep GOODS.
     */
    private int type = GOODS;
    /**
     * Set when the order-by block opens the popup and cleared again by the popup's dismiss
     * listener.
     */
    boolean isOrderBySelectClick = false;
    OnMenuSelectedListener onMenuSelectedListener;
    GuideMenuInfo[] guideMenuInfos;
    /**
     * orderType and label start from the first menu entry, then follow the last popup choice that
     * passed the check in onOrderMenuItemClick.
     */
    String orderType;
    String label;
    String switchType =SWITCH_TYPE_LIST;

    public FYCGoodsSearchTabView(Context context,int type){
        super(context);
        this.type = type;
        init();
    }
    public FYCGoodsSearchTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public FYCGoodsSearchTabView(Context context, AttributeSet attributeSet,
                                 int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        // Clearing children first lets reset call init again without stacking a second copy of the
        // layout.
        removeAllViews();
        switchType = SWITCH_TYPE_LIST;
        LayoutInflater.from(getContext()).inflate(R.layout.ui_search_guide_tab_view, this);

        this.orderByLinLay = (LinearLayout) findViewById(R.id.menu_order_by_linLay);
        this.orderByTxtView = (TextView) findViewById(R.id.menu_order_by_txtView);
        this.orderByTxtView.setText(OREDER_BY_MUTIPUL);
        this.orderByArrowImgView = (ImageView) findViewById(R.id.menu_order_by_image);
        this.prioritySalesTxtView = (TextView) findViewById(R.id.menu_priority_sales_txtView);
        this.prioritySalesTxtView.setText(OREDER_BY_SALE);

        this.creditSortTxtView = (TextView) findViewById(R.id.menu_credit_sort_txtView);
        this.creditSortTxtView.setText(OREDER_BY_COMMITION);


        this.listGridLinLay = (LinearLayout) this
                .findViewById(R.id.menu_list_grid_linLay);
        this.listGridImgView = (ImageView) this
                .findViewById(R.id.menu_list_grid_image);
        textViews = new TextView[]{orderByTxtView,prioritySalesTxtView,creditSortTxtView};

        // 排序
		orderMenuListPopWindow = new OrderMenuListPopWindow(getContext());
		orderMenuListPopWindow.setOnItemClickListener((result, position) -> onOrderMenuItemClick(position));
        // Any type other than SHOP falls back to the goods entries.
        if (type == GOODS) {
            guideMenuInfos = FoundRestUsage.LABELS_GOODS_FYC;
        } else if (type == SHOP) {
            guideMenuInfos = FoundRestUsage.LABELS_SHOP_FYC;
        } else {
            guideMenuInfos = FoundRestUsage.LABELS_GOODS_FYC;
        }
        String[] stringArr = new String[guideMenuInfos.length];
        for (int i = 0; i < stringArr.length; i++) {
            GuideMenuInfo guideMenuInfo = guideMenuInfos[i];
            // The first entry is the default sort, so its type and order seed label and orderType
            // before any popup click.
            if (i == 0) {
                label = guideMenuInfo.getTypeStr();
                orderType = guideMenuInfo.getOrderType();
            }
            stringArr[i] = guideMenuInfo.getMenuName();
        }
		// 综合排序
		orderMenuListPopWindow.setOnDismissListener(() -> {
            isOrderBySelectClick = false;
        });
		orderByLinLay.setOnClickListener(v -> {
            isOrderBySelectClick = true;
            // stringArr is captured here, so the popup shows the menu names collected during this
            // init run.
            orderMenuListPopWindow.showPopWindow(orderByLinLay, stringArr);
        });

        // 代销销量
        prioritySalesTxtView.setOnClickListener(v -> {
            switchTxtColor(prioritySalesTxtView);
            if (onMenuSelectedListener != null) {
                // Reports the fixed OREDER_BY_SALE constant as the label but passes the orderType
                // left by the popup; label itself is not changed.
                onMenuSelectedListener.onMenuSelectedListener(this, OREDER_BY_SALE, orderType);
            }
        });

        // 累计返佣
        creditSortTxtView.setOnClickListener(v -> {
            switchTxtColor(creditSortTxtView);
            if (onMenuSelectedListener != null) {
                onMenuSelectedListener.onMenuSelectedListener(this, OREDER_BY_COMMITION, orderType);
            }
        });

        // The icon is set once here; the toggle below only flips switchType and informs the
        // listener.
        listGridImgView
                .setImageResource(R.drawable.icon_circle_friend_list);
        // 切换列表/格子
        listGridLinLay.setOnClickListener(v -> {
            // A value of list becomes grid; any other value becomes list.
            switchType = SWITCH_TYPE_LIST.equals(switchType) ? SWITCH_TYPE_GRID : SWITCH_TYPE_LIST;
            if (onMenuSelectedListener != null) {
                onMenuSelectedListener.onSwitchListGrid(switchType);
            }
        });
    }

    /**
     * 排序菜单选中某一项后更新排序条件并通知监听者
     */
    private void onOrderMenuItemClick(int position) {
        // Positions outside the entry array, including negative ones, are ignored completely.
        if (position >= 0 && position < guideMenuInfos.length) {
            GuideMenuInfo guideMenuInfo = guideMenuInfos[position];
            String typeStr = guideMenuInfo.getTypeStr();
            String menuOrderType = guideMenuInfo.getOrderType();
            // label and orderType change only when a listener is set; a null typeStr always counts
            // as a change. For example, picking entry 2 while label already equals its typeStr
            // skips the update and the callback.
            if (onMenuSelectedListener != null && (typeStr == null || !typeStr.equals(label))) {
                label = typeStr;
                orderType = menuOrderType;
                // Position 0 shows OREDER_BY_MUTIPUL rather than the first entry's menu name.
                orderByTxtView.setText(position == 0 ? OREDER_BY_MUTIPUL : guideMenuInfo.getMenuName());
                onMenuSelectedListener.onMenuSelectedListener(this, typeStr, menuOrderType);
            }
            // Highlighting runs even when nothing changed, so reselecting the current entry still
            // turns order-by red and its arrow up.
            switchTxtColor(orderByTxtView);
        }
    }

    /**
	 * 当点击之后，需要改变之前文字的颜色，并改变选中文字的颜色
	 * @param textView
	 */
	final void switchTxtColor(TextView textView) {
		// A null argument leaves all colors and the arrow untouched.
		if (textView != null) {
			if (textViews != null && textViews.length != 0) {
				for (TextView txtView : textViews) {
					if (txtView == textView) {
						txtView.setTextColor(getResources().getColor(
								R.color.red));
					} else {
						txtView.setTextColor(getResources().getColor(
								R.color.black8));
					}
				}
			}
			// The arrow points up only while order-by is highlighted; choosing either other sort
			// turns it down.
			if (textView == orderByTxtView) {
                orderByArrowImgView
                        .setImageResource(R.drawable.icon_arrow_up_red);
			}else {
                orderByArrowImgView
						.setImageResource(R.drawable.icon_arrow_down_red);
			}

		}
	}

    /**
     * Re-runs init. This inflates the layout afresh and builds a new popup, returns switchType to
     * list and label and orderType to the first entry, and keeps the listener field.
     */
    public void reset() {
        init();
    }

    public void setType(int type) {
        this.type = type;

    }

    public String getLabel() {
        return label;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSwitchType() {
        return switchType;
    }

    public OnMenuSelectedListener getOnMenuSelectedListener() {
        return onMenuSelectedListener;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }

    /**
     * The first method receives each sort choice with its label and order type; onSwitchListGrid
     * receives the new switchType constant after each toggle.
     */
    public interface OnMenuSelectedListener {
        public void onMenuSelectedListener(FYCGoodsSearchTabView view, String label,
                                           String orderType);

        public void onSwitchListGrid(String type);
    }
}
