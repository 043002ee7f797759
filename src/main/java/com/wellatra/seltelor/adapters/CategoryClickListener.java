/*
 * Handles a tap on a top-level category row: the view's tag is the adapter position, and the
 * category there is logged as a topcategory tap and then passed to the adapter's onItemClick.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.istatistics.IStatistics;

class CategoryClickListener implements View.OnClickListener {
    final GoodsCategoriesAdapter owner;

    CategoryClickListener(GoodsCategoriesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, otherwise the unboxing cast throws.
        int pos = (Integer) v.getTag();
        Category category = (Category) owner.getItem(pos);
        IStatistics.getInstance(owner.context).pageStatisticWithCategory("category", "topcategory","tap", category);
        owner.onItemClick(category);
    }
}
