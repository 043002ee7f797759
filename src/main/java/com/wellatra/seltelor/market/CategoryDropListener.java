/*
 * Applies a drag-sort drop to the category adapter by moving the item at position from to position
 * to in its data list, then refreshes the list.
 */
package com.wellatra.seltelor.market;

import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.view.dragsortlistview.DragSortListView;

class CategoryDropListener implements DragSortListView.DropListener {
    final CategoriesActivity activity;

    CategoryDropListener(CategoriesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void drop(int from, int to) {
		Category item = activity.goodsCategoryAdapter.getItem(from);
		// If getItem gives no item, the list is left unchanged.
		if (item != null) {
			activity.goodsCategoryAdapter.getDataList().remove(item);
			// The index to is applied to the list after the removal, so it is one shorter.
			// Example: moving index 0 to 2 in [A,B,C] gives [B,C] and then [B,C,A].
			activity.goodsCategoryAdapter.getDataList().add(to, item);
			activity.goodsCategoryAdapter.notifyDataSetChanged();
		}
	}
}
