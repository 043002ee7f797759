package com.wellatra.seltelor.statistics;

import android.view.MotionEvent;
import android.view.View;

class NearlyMonthTouchListener implements View.OnTouchListener {

    final View.OnTouchListener fragment;

    NearlyMonthTouchListener(View.OnTouchListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.onTouch(v, event);
    }
}
