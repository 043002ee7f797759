package com.wellatra.seltelor.icenter;

import com.wellatra.seltelor.view.wheelview.WheelView;

/**
 * Once the province wheel settles, the city wheel goes back to the city chosen before.
 */
class ProvinceScrollListener implements WheelView.OnWheelScrollListener {

    final BindBankCardActivity activity;
    int cityIndex;

    ProvinceScrollListener(BindBankCardActivity activity, int cityIndex) {
        this.activity = activity;
        this.cityIndex = cityIndex;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The city index saved at construction is applied only when the province wheel stops,
        // after its new cities are loaded.
        activity.cityWheelView.setCurrentItem(cityIndex, true);
        // The saved city applies once. Later settles scroll the city wheel to its first item.
        cityIndex = 0;
    }
}
