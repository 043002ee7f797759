/*
 * Stores each row's scroll offset and height in the adapter's cacheDxMap, keyed by the row's
 * MaterialInfo, and creates each ViewPositionRecord on the first report.
 */
package com.wellatra.seltelor.module.earn.adapter;

import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.entities.ViewPositionRecord;
import com.wellatra.seltelor.module.earn.adapter.ChViewHolder.GoodsScrollViewHolderSingleLine;

/**
 * Keeps each sideways row's scroll position and height so a recycled row can be put back.
 */
class ViewScrollCacheListener implements GoodsScrollViewHolderSingleLine.OnViewScrollPositionListener {

    final ChannelAdapter adapter;

    ViewScrollCacheListener(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Creates and registers the record on first use, so later reports for the same info update one
     * shared object.
     */
    private ViewPositionRecord getRecord(MaterialInfo info) {
        ViewPositionRecord record = adapter.cacheDxMap.get(info);
        if (record == null) {
            record = new ViewPositionRecord();
            adapter.cacheDxMap.put(info, record);
        }
        return record;
    }

    @Override
    public void onViewScroll(int position, int left, MaterialInfo info) {
        // Both calls get the same record: the first creates it if needed and the second finds it.
        getRecord(info).setFirstCompleteVisblefPosition(position);
        getRecord(info).setFirstCompleteVisbleViewDx(left);
    }

    @Override
    public void onCacheHeight(int height, MaterialInfo info) {
        getRecord(info).setRecyclerViewHeight(height);
    }
}
