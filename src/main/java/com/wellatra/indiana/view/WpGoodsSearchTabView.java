/*
 * A RelativeLayout tab bar for goods search results. It keeps the chosen sort label, the order
 * type, the list-or-grid mode and a menu listener. Construction and reset both run init, which
 * removes every child view. switchTxtColor highlights one of the text views in txtViews and sets
 * the order-by arrow to match, and getters expose the stored selection.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.OrderMenuListPopWindow;

/**
 * 商品搜索结果tab视图，包含排序与列表/网格切换
 */
public class WpGoodsSearchTabView extends RelativeLayout {
    public static final String SWITCH_TYPE_GRID = "grid";
    public static final String SWITCH_TYPE_LIST = "list";

    private boolean isOrderBySelectClick = false;
    private String label;
    private String orderType;
    /**
     * Grid is the default mode, while label and orderType start null.
     */
    private String switchType = SWITCH_TYPE_GRID;
    private LinearLayout listGridLinLay;
    private LinearLayout orderByLinLay;
    private TextView prioritySalesTxtView;
    private TextView creditSortTxtView;
    private TextView orderByTxtView;
    private ImageView orderByArrowImgView;
    private ImageView listGridImgView;
    private TextView[] txtViews;
    private OrderMenuListPopWindow orderMenuListPopWindow;

    public WpGoodsSearchTabView(Context context) {
        super(context);
        init();
    }

    public WpGoodsSearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WpGoodsSearchTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        removeAllViews();
    }

    /**
     * 切换被选中Txt的颜色
     */
    private void switchTxtColor(TextView selTxtView) {
        // A null selection leaves all colors and the arrow as they are.
        if (selTxtView == null) return;
        if (txtViews != null && txtViews.length != 0) {
            for (TextView txtView : txtViews
            ) {
                // Views are matched by reference, so only the exact instance passed in turns
                // orange.
                if (txtView == selTxtView) {
                    txtView.setTextColor(getResources().getColor(R.color.common_orange));
                } else {
                    txtView.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }
        // The arrow is updated even when txtViews is null or empty, so orderByArrowImgView must be
        // set before this runs.
        if (selTxtView == orderByTxtView) {
            orderByArrowImgView.setImageResource(R.drawable.icon_arrow_red_x);
        } else {
            orderByArrowImgView.setImageResource(R.drawable.icon_arrow_black_x);
        }
    }

    /**
     * 重置为初始状态
     */
    public void reset() {
        // Reset only clears the children through init; the stored label, order type and mode are
        // kept.
        init();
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


    public WpGoodsSearchTabView$OnMenuSelectedListener getOnMenuSelectedListener() {
        return onMenuSelectedListener;
    }

    private WpGoodsSearchTabView$OnMenuSelectedListener onMenuSelectedListener;

    /**
     * 设置菜单项点击时响应的监听事件
     */
    public void setOnMenuSelectedListener(WpGoodsSearchTabView$OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }
}
