/*
 * A tab-bar layout for searching supplier goods, holding the selected label, order type and list
 * or grid mode, which defaults to grid, plus a listener that reports menu picks and mode switches.
 * Both init and reset only remove every child view. switchTxtColor highlights the chosen tab text
 * in orange, turns the other tabs black, and sets the order-by arrow to red or black depending on
 * whether the order-by text was chosen.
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

public class SupplierGoodsSearchTabView extends RelativeLayout {

    /**
     * The two values switchType takes, which are passed to onSwitchListGrid.
     */
    public static final String SWITCH_TYPE_LIST = "list";
    public static final String SWITCH_TYPE_GRID = "grid";
    /**
     * Starts false; nothing in this class reads or changes it.
     */
    private boolean isOrderBySelectClick = false;

    /**
     * The tab labels that switchTxtColor recolors as a group.
     */
    private TextView[] txtViews;
    private LinearLayout orderByLinLay;
    private ImageView orderByArrowImgView;
    private TextView orderByTxtView;

    private LinearLayout prioritySalesLayout;
    private TextView prioritySalesTxtView;
    private ImageView prioritySalesImageView;

    private LinearLayout creditSortLayout;
    private TextView creditSortTxtView;
    private ImageView creditSortImageView;
    private LinearLayout listGridLinLay;
    private ImageView listGridImgView;

    private OrderMenuListPopWindow orderMenuListPopWindow;

    private String label;
    private String orderType;
    /**
     * New instances start in grid mode.
     */
    private String switchType = SWITCH_TYPE_GRID;
    private OnMenuSelectedListener onMenuSelectedListener;

    public SupplierGoodsSearchTabView(Context context) {
        super(context);
        init();
    }

    public SupplierGoodsSearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SupplierGoodsSearchTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called by every constructor and by reset, so a reset drops all child views.
     */
    private void init() {
        removeAllViews();
    }

    private void switchTxtColor(TextView textView) {
        if(textView!=null){
            // A null or empty array skips the recoloring, but the arrow update below still runs.
            if(txtViews!=null && txtViews.length!=0){
                for(TextView item : txtViews){
                    // Compares by reference, so only that exact TextView instance counts as
                    // selected.
                    if(item == textView){
                        item.setTextColor(getResources().getColor(R.color.common_orange));
                    }else{
                        item.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
            // The red arrow marks the order-by tab as active; any other choice gets the black
            // arrow.
            if(textView==orderByTxtView){
                orderByArrowImgView.setImageResource(R.drawable.icon_arrow_red_x);
            }else{
                orderByArrowImgView.setImageResource(R.drawable.icon_arrow_black_x);
            }
        }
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
     * Gets the chosen label and order type on a menu pick, and the SWITCH_TYPE_* string on a
     * layout switch.
     */
    public interface OnMenuSelectedListener {
        void onMenuSelectedListener(String label, String orderType);
        void onSwitchListGrid(String switchType);
    }
}
