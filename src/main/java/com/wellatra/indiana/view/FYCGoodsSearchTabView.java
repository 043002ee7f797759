/*
 * A tab bar container for a goods search screen. It holds the sort label, order type and list/grid
 * mode, and reports choices through OnMenuSelectedListener. Each constructor, and reset, calls
 * init, which removes every child view. switchTxtColor marks one tab text orange and the rest
 * black, and sets the order-by arrow icon to match. Callers read the current state through the
 * getters.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.GuideMenuInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.OrderMenuListPopWindow;

public class FYCGoodsSearchTabView extends RelativeLayout {

    /**
     * 事件接口
     */
    public interface OnMenuSelectedListener{
        public void onMenuSelectedListener(FYCGoodsSearchTabView v, String type, String label);
        public void onSwitchListGrid(String type);
    }

    /**
     * The sort option labels, in Chinese: cumulative commission, overall ranking and consignment
     * sales volume.
     */
    public final static String OREDER_BY_COMMITION = "累计返佣";
    public final static String OREDER_BY_MUTIPUL = "综合排序";
    public final static String OREDER_BY_SALE = "代销销量";

    /**
     * The values held in switchType, which starts as list.
     */
    public final static String SWITCH_TYPE_LIST = "list";
    public final static String SWITCH_TYPE_GRID = "grid";

    /**
     * The values for type. The constructor that takes a type sets it; the AttributeSet
     * constructors leave it as GOODS.
     */
    public final static int GOODS = 0;
    public final static int SHOP = 1;

    private int type = GOODS;
    private TextView prioritySalesTxtView;
    private TextView creditSortTxtView;
    private LinearLayout orderByLinLay;
    private LinearLayout listGridLinLay;
    private TextView orderByTxtView;
    private ImageView orderByArrowImgView;
    private TextView txtViews[];
    private ImageView listGridImgView;
    private OrderMenuListPopWindow orderMenuListPopWindow;
    private String label;
    private GuideMenuInfo guideMenuInfos[];
    private boolean isOrderBySelectClick = false;
    private String orderType;
    private String switchType = SWITCH_TYPE_LIST;
    private OnMenuSelectedListener onMenuSelectedListener;



    public FYCGoodsSearchTabView(Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    public FYCGoodsSearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FYCGoodsSearchTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        removeAllViews();
    }


    /**
     * Does nothing when txt is null. Matching is by reference, so txt must be the same instance as
     * one of the txtViews entries to turn orange. The arrow icon is set even when txtViews is null
     * or empty, so orderByArrowImgView must already be assigned.
     */
    private void switchTxtColor(TextView txt) {
        if (txt != null) {
            if (txtViews != null
                    && txtViews.length != 0) {
                for (TextView tv : txtViews) {
                    if (tv == txt) {
                        tv.setTextColor(getResources().getColor(R.color.common_orange));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
            if (txt == orderByTxtView) {
                orderByArrowImgView.setImageResource(R.drawable.icon_arrow_red_x);
            } else {
                orderByArrowImgView.setImageResource(R.drawable.icon_arrow_black_x);
            }
        }
    }

    /**
     * Calls init, so only the child views are removed. The label, order type and switch mode keep
     * their values.
     */
    public void reset() {
        init();
    }

    /**
     * Only stores the value; no child views are rebuilt.
     */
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
}
