/*
 * Opens a marketing advertisement from a grouped brand grid. The clicked view's tag packs row and
 * column, the row picks a list of ads from the adapter, and the column picks one ad from that
 * list. That ad is then passed to the shared marketing handler.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;

class FragmentBrandGroupClickListener implements View.OnClickListener {

    final FragmentBrandAdapter adapter;

    FragmentBrandGroupClickListener(FragmentBrandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // tag 编码为 行 * 1000 + 列
        int index = (Integer) v.getTag();
        // Example: tag 2005 gives row 2 and column 5.
        int row = index / 1000;
        int col = index - row * 1000;

        ArrayList<MarketingAdvertisement> marketingAdvertisements = (ArrayList<MarketingAdvertisement>) adapter.getItem(row);
        // Out-of-range columns are ignored, so a stale tag opens nothing.
        if (col >= 0 && col < marketingAdvertisements.size()) {
            MarketingAdvertisement advertisement = marketingAdvertisements
                    .get(col);

            Util.procMarketingData(adapter.context, advertisement);
        }
    }
}
