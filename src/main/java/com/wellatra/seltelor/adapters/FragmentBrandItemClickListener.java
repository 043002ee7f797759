/*
 * Opens a brand advertisement from a category brand grid. The tag packs row and column, the row
 * picks a CategoryBrand from the adapter and the column picks one of its brand ads. That ad goes
 * to the shared marketing handler.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.Model.marketing.CategoryBrand;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.utils.Util;

class FragmentBrandItemClickListener implements View.OnClickListener {

    final FragmentBrandAdapter adapter;

    FragmentBrandItemClickListener(FragmentBrandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // tag 编码为 行 * 100 + 列
        int index = (Integer) v.getTag();
        // Example: tag 305 gives row 3 and column 5; columns must stay below 100.
        int row = index / 100;
        int col = index - row * 100;

        CategoryBrand categoryBrand = (CategoryBrand) adapter.getItem(row);
        // A column beyond this category's brand list is ignored.
        if (col >= 0 && col < categoryBrand.getBrand_info().size()) {
            MarketingAdvertisement advertisement = categoryBrand
                    .getBrand_info().get(col);

            Util.procMarketingData(adapter.context, advertisement);
        }

    }

}
