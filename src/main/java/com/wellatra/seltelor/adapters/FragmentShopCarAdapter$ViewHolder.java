/*
 * Holds the child views of one cart row, so a recycled row can be bound again without searching
 * its layout. Each view type fills only the fields of its own layout and leaves the rest null. The
 * spacer type fills none of them.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.view.NumberCreaseView;
import com.wellatra.seltelor.view.ShopWithLabelView;
import com.wellatra.seltelor.view.UIComponent.GoodsWithLabelView;
import com.wellatra.seltelor.view.UIComponent.MoneyView;

public class FragmentShopCarAdapter$ViewHolder {
    final FragmentShopCarAdapter adapter;

    /**
     * Shop header row, view type 0. The seperate field is also filled by the promotion action row.
     */
    public ImageView iv_checkbox;
    public TextView tv_shop_title;
    public ShopWithLabelView shopWithLabelView;
    public ImageView iv_arrow;
    public TextView tv_btn, get_coupon;
    public RelativeLayout rl_title;

    /**
     * Goods row, view type 1. It holds both the normal goods layout and the quantity editor with
     * its sku button, and the shop's button state picks which one is shown.
     */
    public GoodsWithLabelView goodsWithLabelView;
    public TextView tv_checkbox, tv_over;
    public RelativeLayout layout_goods;
    public LinearLayout layout_img_list;

    public TextView tv_name;
    public TextView tv_attr;
    public MoneyView tv_goods_price;
    public TextView tv_goods_quantity;
    public RelativeLayout layout_quantity;
    public NumberCreaseView view_number;
    public TextView btn_attr;
    public TextView btn_delete;
    public RelativeLayout specification_attr;

    /**
     * Promotion action row, view type 2.
     */
    public ImageView iv_icon;
    public TextView tv_next;

    public View seperate;
    public View split_half, split_all;

    /**
     * Grid row of view type 3, holding a title and a container with two goods cells.
     */
    public TextView tvTitle;
    public LinearLayout layoutGridGoods;

    public FragmentShopCarAdapter$ViewHolder(FragmentShopCarAdapter adapter) {
        this.adapter = adapter;
    }
}
