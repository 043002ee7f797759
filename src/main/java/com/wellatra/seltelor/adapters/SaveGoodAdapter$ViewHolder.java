/*
 * Holds a SaveGoodAdapter row's checkbox image and goods info view, stored as the row's tag and
 * read back when the row is recycled.
 */
package com.wellatra.seltelor.adapters;

import android.widget.ImageView;

import com.wellatra.seltelor.view.UIComponent.HorizontalGoodsInfoView;

public class SaveGoodAdapter$ViewHolder {
    final SaveGoodAdapter adapter;
    public ImageView iv_checkbox;
    public HorizontalGoodsInfoView horizontalGoodsInfoView;

    public SaveGoodAdapter$ViewHolder(SaveGoodAdapter adapter) {
        this.adapter = adapter;
    }
}
