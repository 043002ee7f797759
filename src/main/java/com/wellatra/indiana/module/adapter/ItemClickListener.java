/*
 * Row listener whose position must be set with setPosition before a tap. A tap looks up that
 * position in the adapter and opens product detail only if the item found is a PictureInfo.
 */
package com.wellatra.indiana.module.adapter;

import android.view.View;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.utils.SegueUtils;

/**
 * 搜索结果商品行：打开该期商品
 */
class ItemClickListener implements View.OnClickListener {
    final IndSearchResultAdapter adapter;
    /**
     * Defaults to 0 until setPosition is called, so an unset listener opens the adapter's first
     * item.
     */
    private int position;

    ItemClickListener(IndSearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Object object = adapter.getItem(position);
        if (object instanceof PictureInfo) {
            SegueUtils.goProductDetail(v.getContext(), ((PictureInfo) object).getSegue());
        }
    }
}
