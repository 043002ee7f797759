/*
 * Forwards a click on a slide's view to the slide's listener, passing the slide itself; with a
 * null listener clicks do nothing.
 */
package com.wellatra.indiana.view.jakewharton.viewpagerindicator.slideview;

import android.view.View;

class SliderClickListener implements View.OnClickListener {
    final BaseSliderView sliderView;
    final BaseSliderView.OnSliderClickListener listener;

    SliderClickListener(BaseSliderView sliderView, BaseSliderView.OnSliderClickListener listener) {
        this.sliderView = sliderView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onSliderClick(sliderView);
        }
    }
}
