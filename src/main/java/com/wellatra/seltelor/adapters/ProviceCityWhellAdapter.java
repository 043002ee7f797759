/*
 * Adapts a list of ProvinceCity to the wheel adapter, showing each entry's name and tolerating a
 * null list or an out-of-range index.
 */
package com.wellatra.seltelor.adapters;

import com.wellatra.seltelor.entities.ProvinceCity;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

import java.util.List;

public class ProviceCityWhellAdapter implements WheelAdapter {
    private List<ProvinceCity> provinceCitieList;

    public ProviceCityWhellAdapter(List<ProvinceCity> provinceCitieList){
        this.provinceCitieList = provinceCitieList;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items.
        return provinceCitieList==null ? 0 : provinceCitieList.size();
    }

    @Override
    public String getItem(int index) {
        ProvinceCity pcItem = getItemObject(index);
        // Out-of-range indexes and a null list give an empty string instead of throwing.
        return pcItem != null ? pcItem.getName() : "";
    }

    /**
     * Returns null for a null list, a negative index or an index at or past the size.
     */
    public ProvinceCity getItemObject(int index) {
        return (provinceCitieList != null && index >= 0 && index < provinceCitieList.size()) ?
                provinceCitieList.get(index) : null;
    }

    @Override
    public int getMaximumLength() {
        // Fixed at 20, whatever the names are.
        return 20;
    }
}
