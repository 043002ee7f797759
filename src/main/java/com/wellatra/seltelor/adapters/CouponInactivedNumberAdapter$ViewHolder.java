/*
 * Holds the views of one coupon number row, so getView looks them up only once per inflated view.
 * All view fields start null and are filled right after inflation.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CouponInactivedNumberAdapter$ViewHolder
{

    public ImageView adp_iv_other_checkbox;
    public TextView adp_tv_other_number;
    public RelativeLayout coupon_item_click;
    /**
     * Owning adapter, set once in the constructor.
     */
    final CouponInactivedNumberAdapter this$0;
    /**
     * Divider above the row; getView hides it for the first row.
     */
    public View top_line;

    public CouponInactivedNumberAdapter$ViewHolder(CouponInactivedNumberAdapter adapter)
    {
        this$0 = adapter;
        top_line = null;
        coupon_item_click = null;
        adp_iv_other_checkbox = null;
        adp_tv_other_number = null;
    }
}
