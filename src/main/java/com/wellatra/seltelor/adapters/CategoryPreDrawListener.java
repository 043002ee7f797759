/*
 * Sizes a category row's header to the width of its content layout just before the first draw
 * after the listener is added, once that width is known.
 */
package com.wellatra.seltelor.adapters;

import android.view.ViewTreeObserver;

import com.wellatra.seltelor.entities.CategoryInfo;

class CategoryPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PersonHomeCategoryGoodsAdapter adapter;
    final PersonHomeCategoryGoodsAdapter.CategoryHolder holder;
    final CategoryInfo categoryInfo;

    CategoryPreDrawListener(PersonHomeCategoryGoodsAdapter adapter, PersonHomeCategoryGoodsAdapter.CategoryHolder holder, CategoryInfo categoryInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.categoryInfo = categoryInfo;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this run only once; returning true lets the pending draw go
        // ahead.
        holder.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        holder.headerLayout.getLayoutParams().width = holder.contentLayout.getWidth();
        holder.headerLayout.requestLayout();
        return true;
    }
}
