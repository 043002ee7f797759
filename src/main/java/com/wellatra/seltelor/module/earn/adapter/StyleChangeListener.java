/*
 * Relays the menu row's changes back into ChannelAdapter. A style change is stored in exhibit and
 * forces a full redraw, while a sort change updates curSort and passes categoryIds and the sort to
 * the adapter's listener.
 */
package com.wellatra.seltelor.module.earn.adapter;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.MenuViewHolder;
import com.wellatra.seltelor.view.MultiExpandView.GoodSort;

/**
 * The menu row's list/grid switch redraws the goods; a new sort is passed on to the page.
 */
class StyleChangeListener implements MenuViewHolder.OnSortChangeListener {

    final ChannelAdapter adapter;

    StyleChangeListener(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStyleChange(String styleType) {
        adapter.exhibit = styleType;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSortChange(MaterialInfo typeInfo, GoodSort goodSort) {
        // A null sort keeps the previous curSort, which is still passed on.
        if (goodSort != null) {
            adapter.curSort = goodSort;
        }
        if (adapter.listener != null) {
            adapter.listener.onChanged(adapter.categoryIds, adapter.curSort);
        }
    }
}
