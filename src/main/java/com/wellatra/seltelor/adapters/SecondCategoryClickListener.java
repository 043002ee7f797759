/*
 * Handles a tap on a second-level category cell. The Integer tag packs the group position and the
 * child index as group*100+child. The chosen child is logged as a secondcategory tap and then
 * passed to onItemClick.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.istatistics.IStatistics;

import java.util.ArrayList;

class SecondCategoryClickListener implements View.OnClickListener {
    final GoodsCategoriesAdapter owner;

    SecondCategoryClickListener(GoodsCategoriesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int i = (Integer) v.getTag();
        // Example: tag 305 gives group 3 and child 5. Decoding is exact only while a group has
        // fewer than 100 children.
        int second = i/100;
        int child = i - second*100;
        ArrayList<Category> arrayList = (ArrayList<Category>) owner.getItem(second);
        // A child index outside the group's list is ignored, with no logging or navigation.
        if(child >= 0 && child < arrayList.size()){
            IStatistics.getInstance(owner.context).pageStatisticWithCategory("category", "secondcategory","tap", arrayList.get(child));
            owner.onItemClick(arrayList.get(child));
        }
    }
}
