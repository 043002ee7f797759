/*
 * Turns the filter panel's confirm action into a fresh SearchResultFilterConfig on the activity:
 * price bounds, selected services and selected areas. It then records statistics, reveals the top
 * layout and replaces the result fragment so a new search runs with these filters. Reset only
 * records statistics.
 */
package com.wellatra.seltelor.module.search;

import com.wellatra.seltelor.entities.SearchResultFilterConfig;
import com.wellatra.seltelor.view.MultiExpandView.FilterArea;
import com.wellatra.seltelor.view.MultiExpandView.FilterService;
import com.wellatra.seltelor.view.SearchFilterView;

import java.util.ArrayList;
import java.util.List;

class SearchFilterButtonListener implements SearchFilterView.OnButtonClickListener {

    final AbstractSearchResultActivity activity;

    SearchFilterButtonListener(AbstractSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ok(String str, String end, List<Object> serviceList, List<Object> areaList) {
        // A new config replaces the old one on each confirm. Filters not chosen this time are
        // therefore dropped, not kept from the last search.
        activity.searchResultFilterConfig = new SearchResultFilterConfig();
        activity.searchResultFilterConfig.setLowPrice(str);
        activity.searchResultFilterConfig.setMaxPrice(end);
        // Services are copied only when at least one is selected. Otherwise the config's service
        // fields stay at their defaults.
        if (serviceList != null && serviceList.size() != 0) {
            List<FilterService> list = new ArrayList<>();
            // Service ids are joined with commas and no trailing comma. For example, ids 3 and 7
            // become "3,7".
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < serviceList.size(); i++) {
                FilterService service = (FilterService) serviceList.get(i);
                list.add(service);
                buffer.append(service.getServiceId());
                if (i != serviceList.size() - 1) {
                    buffer.append(",");
                }
            }
            activity.searchResultFilterConfig.setServiceList(list);
            activity.searchResultFilterConfig.setExtraService(buffer.toString());
        }
        if (areaList != null && areaList.size() != 0) {

            // A list element that is not a FilterArea throws ClassCastException. It is caught and
            // printed, so the area list is not set while the rest of the confirm flow still runs.
            try {
                List<FilterArea> list = new ArrayList<>();
                for (Object area : areaList) {
                    FilterArea filterArea = (FilterArea) area;
                    list.add(filterArea);
                }
                activity.searchResultFilterConfig.setAreaList(list);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The fragment is replaced last, so the statistics and top layout change happen before the
        // new results load.
        activity.searchFilterOKStatistics();
        activity.showTopLayout();
        activity.replaceResultFragment();
    }

    @Override
    public void reset() {
        // The current filter config is not cleared here. It is only rebuilt on the next confirm.
        activity.searchFilterResetStatistics();
    }
}
